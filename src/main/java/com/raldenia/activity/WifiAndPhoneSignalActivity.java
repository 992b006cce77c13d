/*
 * Shows either a single Wi-Fi signal page or a two-tab SIM1/SIM2 signal pager, chosen by the
 * "TO_WIFI_SIGNAL" int extra. onCreate binds views with ButterKnife and calls initViews. initViews
 * fills the fragment list, builds tabs in SIM mode and attaches a TestFragmentPagerAdapter.
 * onCreate then registers with EventBus, so handleEvent can switch pages on integer event codes.
 * In SIM mode the tab listener and pageChangeListener keep the TabLayout and ViewPager on the same
 * index. onDestroy unregisters from EventBus and removes the page listener.
 */
package com.raldenia.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;
import com.raldenia.fragment.signaldetection.Sim1Fragment;
import com.raldenia.fragment.signaldetection.Sim2Fragment;
import com.raldenia.fragment.signaldetection.WifiFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppConstants;
import app.permission.WindowUtils;
import app.speedtest2.TestFragmentPagerAdapter;

/**
 * WiFi信号与手机信号检测Activity
 * 提供WiFi信号强度和手机信号强度的检测功能
 * 支持双卡信号切换
 */
public class WifiAndPhoneSignalActivity extends AppCompatActivity {

    /**
     * 返回按钮
     */
    @BindView(R.id.toback) // 返回按钮
    ImageView ivBack; // 图片视图
    
    /**
     * 标题文本视图
     */
    @BindView(R.id.base_title) // 标题栏标题
    TextView tvTitle; // 文本视图
    
    /**
     * Tab标题列表
     * 包含"信号强度"和"SIM2信号强度"两个Tab标签
     */
    private ArrayList<String> tabTitles = new ArrayList<>(); // Tab标题列表
    
    /**
     * Tab布局容器
     */
    private TabLayout tabLayout; // 标签页
    
    /**
     * Fragment视图页面
     * 用于切换显示WiFi信号、SIM1信号和SIM2信号
     */
    private ViewPager viewPager; // 视图页面
    
    /**
     * Fragment列表
     * 包含WifiFragment、Sim1Fragment和Sim2Fragment
     */
    private List<Fragment> fragments; // 定义一个列表
    
    /**
     * 是否启用Tabs
     * 根据传入的信号类型参数决定是否显示Tab
     */
    private boolean tabsEnabled = false; // 是否支持Tab

    /**
     * Activity创建时的初始化方法
     * 设置布局、绑定ButterKnife、初始化界面组件
     * 
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        // The layout must be inflated before ButterKnife.bind, which looks up toback and
        // base_title in it.
        setContentView(R.layout.activity_wifi_sim_result);
        
        // 绑定ButterKnife注解
        ButterKnife.bind(this);
        
        // 初始化界面
        initViews();

        // Registering after initViews means an event can only arrive once the ViewPager has its
        // adapter; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 页面切换监听器
     * 当ViewPager页面发生变化时，同步更新TabLayout的选中状态和ViewPager
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // 页面滑动中的回调
        }

        // The tabsEnabled guard matters because Wi-Fi mode adds no tabs, so getTabAt would return
        // null there.
        @Override
        public void onPageSelected(int i) {
            // 选中新页面的回调：ViewPager页面切换，TabLayout选中新的Tab
            if (tabLayout != null && tabsEnabled) {
                // Selecting a tab that is already selected goes to onTabReselected rather than
                // onTabSelected, which stops the tab and page listeners from calling each other in
                // a loop.
                tabLayout.getTabAt(i).select();
            }
            viewPager.setCurrentItem(i, false);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // 页面滚动状态改变的回调
        }
    };

    /**
     * Activity销毁时的清理方法
     * 移除ViewPager的页面切换监听器
     */
    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus delivering page switches to an activity that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // 移除页面切换监听器
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * 初始化管理类
     * 处理Tab逻辑，使ViewPager和Tab结合起来
     * 设置Tab标签和监听器
     */
    private void setupTabs() {
        // 添加Tab标签标题
        tabTitles.add(getResources().getString(R.string.signal_intensity));
        // Two titles give two tabs, matching the two SIM fragments added in initViews.
        tabTitles.add(getResources().getString(R.string.sim2_Signal_intensity));
        
        // 初始化Tab
        for (int i = 0; i < tabTitles.size(); i++) {
            // All tabs are created before any is titled, so getTabAt(i) in the next loop finds one
            // for every title.
            tabLayout.addTab(tabLayout.newTab());
        }
        
        // 设置Tab标题
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }

        // 设置Tab选择监听器
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tab重新选择回调（点击已选中的Tab）
        Log.i("test", "onTabReselected in .............");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab选择改变回调
        int i = tab.getPosition();
        // Switches pages without animation, and the page listener then reselects this same tab.
        viewPager.setCurrentItem(i, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Tab取消选择回调
    }
});
    }

    /**
     * 初始化界面
     * 设置ViewPager和TabLayout，创建Fragment列表
     * 根据传入参数决定显示单SIM卡或双SIM卡检测
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // 初始化视图组件
        viewPager = (ViewPager) findViewById(R.id.vp);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        fragments = new ArrayList<>();
        
        // 获取跳转参数，确定初始显示的信号类型
        int toType = getIntent().getIntExtra("TO_WIFI_SIGNAL", 0);
        
        // A value of 2 gives Wi-Fi-only mode with a single fragment and no tabs, so page 0 is what
        // appears once the adapter is set.
        if (toType == 2) {
            // 直接显示WiFi信号检测
            tvTitle.setText(getResources().getString(R.string.wifi_signal));
            viewPager.setCurrentItem(2, false); // 切换到索引为2的页面
            fragments.add(new WifiFragment()); // 添加WiFi Fragment
        } else {
            // 显示双SIM卡信号检测
            tabLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.phones_network_signal));
            fragments.add(new Sim1Fragment()); // 添加SIM1 Fragment
            fragments.add(new Sim2Fragment()); // 添加SIM2 Fragment
            setupTabs(); // 初始化Tab
            // toType 0 selects the SIM1 tab and 1 the SIM2 tab. This fires the tab listener before
            // the adapter is attached.
            tabLayout.getTabAt(toType).select(); // 选中指定的Tab
            tabsEnabled = true; // 启用Tab功能
        }
        
        // 显示标题
        tvTitle.setVisibility(View.VISIBLE);
        
        // 设置ViewPager页面切换监听器
        viewPager.addOnPageChangeListener(pageChangeListener);
        
        // 创建适配器并设置给ViewPager
        TestFragmentPagerAdapter pagerAdapter = new TestFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        // The adapter is set after the fragments list for the chosen mode has been filled.
        viewPager.setAdapter(pagerAdapter);
        // The tab selection above ran before the adapter existed, so the page is set again now
        // that the pager has pages.
        if (tabsEnabled) {
            viewPager.setCurrentItem(toType, false);
        }
    }

    /**
     * 处理事件消息
     * 监听EventBus的消息，根据事件码切换页面
     * 
     * @param event 事件消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer event) {
        // ViewPager clamps the index to its page range. With the two SIM pages, the third- and
        // fourth-page events land on page 1, and in Wi-Fi mode every event shows the single page.
        if (AppConstants.EVENT_SHOW_FIRST_PAGE.equals(event)) {
            // 切换到第一页
            viewPager.setCurrentItem(0, false);
        } else if (AppConstants.EVENT_SHOW_SECOND_PAGE.equals(event)) {
            // 切换到第二页
            viewPager.setCurrentItem(1, false);
        } else if (AppConstants.EVENT_SHOW_THIRD_PAGE.equals(event)) {
            // 切换到第三页
            viewPager.setCurrentItem(2, false);
        } else if (AppConstants.EVENT_SHOW_FOURTH_PAGE.equals(event)) {
            // 切换到第四页
            viewPager.setCurrentItem(3, false);
        }
    }

    /**
     * 返回按钮点击事件处理
     * 关闭当前Activity
     */
    @OnClick(R.id.toback) // 返回按钮点击事件
    public void onViewClicked() {
        // The back button only closes this screen.
        finish();
    }
}
