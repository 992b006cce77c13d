/*
 * Hosts the main screen: a bottom bar of four tabs, plus a fifth position, 4, that has no bar item
 * and hides the bar. Each position is backed by a fragment that is created on first selection and
 * afterwards hidden or shown within a single transaction. Every tab change goes through
 * onTabSelected, guarded by currentTab and firstRun; switchTab and mHandler preset currentTab so
 * their calls get through. Integer EventBus codes received in handleEvent switch tabs, request
 * permissions or reload the speed fragment. scheduleTabMessage opens position 4 and re-posts an
 * account code after a delay. onCreate looks fragments up by tag after recreation and starts the
 * update, heartbeat, EventBus and network monitor hooks.
 */
package com.raldenia.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.raldenia.R;
import com.raldenia.fragment.NetworkSpeedFragment;
import com.raldenia.fragment.SettingFragment;
import com.raldenia.fragment.ToolBoxFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppConstants;
import fragments.ExtraFragment;
import fragments.TestRecordFragment;
import app.network2.NetworkMonitor;
import app.permission.Logger;
import app.permission.PermissionHelper;
import app.permission.ToastHelper;
import app.permission.WindowUtils;
import app.speedtest3.NetTestService;

import pub.devrel.easypermissions.EasyPermissions;

public class FragmentActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {
    /**
     * Created in initBottomBar. onTabSelected, switchTab and mHandler move its selection.
     */
    private BottomNavigationBar bottomBar;
    /**
     * Each fragment field is null until its tab is first shown, or is filled from the
     * FragmentManager after recreation. hideAllFragments and onTabSelected test these fields for
     * null.
     */
    private NetworkSpeedFragment networkSpeedFragment;
    private ToolBoxFragment toolBoxFragment;
    private TestRecordFragment testRecordFragment;
    private SettingFragment settingFragment;
    private ExtraFragment extraFragment;
    /**
     * Created in initBottomBar, together with the bar.
     */
    public RxPermissions rxPermissions;
    /**
     * What the speed tab asks for before it locates the device.
     */
    public String[] permissions = PermissionHelper.LOCATION_PERMISSIONS;

    /**
     * Position currently shown (0-4). switchTab and the handler preset it to a different value so
     * onTabSelected does not skip the requested position as unchanged.
     */
    private int currentTab = 0;
    /**
     * The first call to onTabSelected bypasses both the same-position and the debug guards.
     */
    private Boolean firstRun = true;
    /**
     * Limits the record-count toast to the first visit of position 2 during this activity
     * instance.
     */
    private boolean toastShown = false;
    /**
     * Delay in milliseconds for the first scheduleTabMessage call. It is set to 0 after that call,
     * so later calls post at once.
     */
    private int firstDelay = 100 ;
    private boolean start = true ;

    /**
     * what 0 returns to the home tab. currentTab is set to 1 first, so onTabSelected(0) is not skipped. The
     * other codes re-post the matching account code on EventBus after their delay.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is sent by handleEvent, 100 ms after a base or start code.
            if(msg.what == 0){
                currentTab = 1 ;
                bottomBar.selectTab(0) ;
                onTabSelected(0);
            }else if(AppConstants.REQUEST_CODE_ACCOUNT_FIRST.equals(msg.what)) {
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_ACCOUNT_FIRST);
            }else if(AppConstants.REQUEST_CODE_ACCOUNT_SECOND.equals(msg.what)){
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_ACCOUNT_SECOND);
            }else if(AppConstants.REQUEST_CODE_ACCOUNT_THIRD.equals(msg.what)){
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_ACCOUNT_THIRD);
            }else if(AppConstants.REQUEST_CODE_ACCOUNT_FOURTH.equals(msg.what)){
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_ACCOUNT_FOURTH);
            }
        }
    };

    /**
     * Builds the bar with four items, styles it and sets this activity as the listener. It must
     * run after setContentView, because it looks the bar up in the layout.
     */
    private void initBottomBar() {
        rxPermissions = new RxPermissions(this);

        bottomBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomBar.setMode(1);
        bottomBar.setBackgroundStyle(1);
        bottomBar.setBarBackgroundColor(R.color.layout_bar);
        bottomBar.setActiveColor(R.color.custom_active);
        bottomBar.setInActiveColor(R.color.custom_inActive);
        // The order of the addItem calls fixes positions 0 to 3 as used by onTabSelected.
        bottomBar.addItem(new BottomNavigationItem(R.drawable.app_bar_home, getResources().getString(R.string.app_bar_home)))
                .addItem(new BottomNavigationItem(R.drawable.app_bar_toolbox, getResources().getString(R.string.app_bar_toolbox)))
                .addItem(new BottomNavigationItem(R.drawable.app_bar_test_record, "测试记录"))
                .addItem(new BottomNavigationItem(R.drawable.app_bar_settings, getResources().getString(R.string.app_bar_settings)))
                .setFirstSelectedPosition(0)
                .initialise();  //设置默认选择的按钮
        // Restyled only after initialise(), once the tab views exist.
        styleTabs(bottomBar, 9, 22, 12) ;
        bottomBar.setTabSelectedListener(this);
        bottomBar.selectTab(0);
    }

    /**
     * Shows the fragment for position and records it as currentTab. Later calls stop when position
     * equals currentTab. They also stop when MyApplication.debugEnabled is set; then the bar
     * returns to currentTab and a wait toast is shown. Otherwise all fragments are hidden, and the
     * chosen one is either added on first use under its tag or shown again, all in one
     * transaction.
     */
    @Override
    public void onTabSelected(int position) {
        Logger.log(this,"position = " + position);
        if(firstRun == true){
            firstRun = false ;
        }else if (currentTab == position ){
            return;
        }else if(MyApplication.debugEnabled){
            // Puts the highlighted item back on the tab that is still shown.
            bottomBar.selectTab(currentTab);
            ToastHelper.showToast(getResources().getString(R.string.network_speed_test_running_please_wait));
            return ;
        }
        // Restores the bar in case position 4 hid it.
        bottomBar.setVisibility(View.VISIBLE);
        currentTab = position;
        Map<String,Object> map = new HashMap<>();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //先将Fragment隐藏
        hideAllFragments(transaction);
        if (position == 0) {
            if (networkSpeedFragment == null) {
                networkSpeedFragment = new NetworkSpeedFragment();
                // The tag lets onCreate find this fragment again after recreation.
                transaction.add(R.id.frameLayout, networkSpeedFragment, "tab_speed");
            } else {
                transaction.show(networkSpeedFragment);
            }
        } else if (position == 1) {
            if (toolBoxFragment == null) {
                toolBoxFragment = new ToolBoxFragment();
                transaction.add(R.id.frameLayout, toolBoxFragment, "tab_toolbox");
            } else {
                transaction.show(toolBoxFragment);
            }
            // Analytics events are sent for positions 1 to 3 only.
            map.put("Toolbox","工具箱") ;
            MobclickAgent.onEventObject(this, "Toolbox", map);
        } else if (position == 2) {
            if (testRecordFragment == null) {
                testRecordFragment = new TestRecordFragment();
                transaction.add(R.id.frameLayout, testRecordFragment, "tab_record");
            } else {
                // Later visits refresh the already created record list before showing it.
                testRecordFragment.refresh();
                transaction.show(testRecordFragment);
            }
            if(!toastShown){
                toastShown = true ;
                ToastHelper.showToast("只保留最近300条记录");
            }
            map.put("Test-Record","测试记录") ;
            MobclickAgent.onEventObject(this, "Test-Record", map);
        } else if (position == 3) {
            if (settingFragment == null) {
                settingFragment = new SettingFragment();
                transaction.add(R.id.frameLayout, settingFragment, "tab_setting");
            } else {
                transaction.show(settingFragment);
            }
            map.put("Software-settings","软件设置") ;
            MobclickAgent.onEventObject(this, "Software-settings", map);
        } else if (position == 4) {
            // Position 4 hides the bar; the next tab change through onTabSelected makes it visible
            // again.
            bottomBar.setVisibility(View.GONE);
            if (extraFragment == null) {
                extraFragment = new ExtraFragment();
                transaction.add(R.id.frameLayout, extraFragment, "tab_extra");
            } else {
                transaction.show(extraFragment);
            }
        }

        // No commit happens while finishing. commitAllowingStateLoss also commits after state has
        // been saved, instead of throwing.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Rounds to the nearest pixel: 9 dp at density 1.5 gives 13.5 + 0.5 = 14.
     */
    public int dpToPx(float dp) {
        final float scale =  this.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reaches the bar's private mTabContainer by reflection and resizes each tab view.
     * getDeclaredFields covers only the bar's own class, so nothing changes if the field is not
     * found there. With the call in initBottomBar (9, 22, 12), each tab is 56 dp high with 12 dp
     * side padding. The label is 12 dp with 20 − 12 − 4 = 4 dp of bottom padding, and the icon is
     * 22 dp square.
     */
    private void styleTabs(BottomNavigationBar bottomNavigationBar, int iconBottomPadding, int iconSize, int textSize) {
        Field[] mFields = bottomNavigationBar.getClass().getDeclaredFields();
        for(int i=0;i<mFields.length;i++){
            Field mField = mFields[i];
            // Needed before get, because the field is not public.
            mField.setAccessible(true);
            if(mField.getName().equals("mTabContainer")){
                //获取TabContainer对象
                LinearLayout mTabContainer = null;
                try {
                    mTabContainer = (LinearLayout) mField.get(bottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(56));
                        FrameLayout container = (FrameLayout) view.findViewById(R.id.fixed_bottom_navigation_container);
                        container.setLayoutParams(params);
                        container.setPadding(dpToPx(12), dpToPx(0), dpToPx(12), dpToPx(0));
                        TextView labelTextView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        labelTextView.setIncludeFontPadding(false);
                        labelTextView.setPadding(0, 0, 0, dpToPx(20 - textSize - iconBottomPadding / 2));
                        ImageView iconImageView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dpToPx(iconSize), dpToPx(iconSize));
                        // The margin is iconBottomPadding / 2 = 4 in raw pixels, since it is not
                        // passed through dpToPx.
                        iconParams.setMargins(0, 0, 0, iconBottomPadding / 2);
                        iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        iconImageView.setLayoutParams(iconParams);
                    }
                } catch (IllegalAccessException e) {
                    // An access failure is only logged, and the tabs keep their default look.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The confirm button finishes the activity; the cancel button only closes the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_mine_icon_app_credits);
        builder.setTitle(getString(R.string.text_exit_confirm));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Fragments never created are skipped. Hiding every fragment first leaves only the one that
     * onTabSelected then adds or shows visible.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (networkSpeedFragment != null)
            transaction.hide(networkSpeedFragment);
        if (toolBoxFragment != null)
            transaction.hide(toolBoxFragment);
        if (testRecordFragment != null)
            transaction.hide(testRecordFragment);
        if (settingFragment != null)
            transaction.hide(settingFragment);
        if (extraFragment != null)
            transaction.hide(extraFragment);
    }

    /**
     * Opens position 4. For one of the four account codes, it also sends that code to mHandler
     * after firstDelay ms, and mHandler re-posts it on EventBus. Any other code still opens
     * position 4 but sends nothing. The first call waits 100 ms and later calls 0 ms.
     */
    public void scheduleTabMessage(Integer eventCode){
        switchTab(4);
        if(AppConstants.REQUEST_CODE_ACCOUNT_FIRST.equals(eventCode))
            mHandler.sendEmptyMessageDelayed(AppConstants.REQUEST_CODE_ACCOUNT_FIRST, firstDelay);
        else if(AppConstants.REQUEST_CODE_ACCOUNT_SECOND.equals(eventCode))
            mHandler.sendEmptyMessageDelayed(AppConstants.REQUEST_CODE_ACCOUNT_SECOND,firstDelay);
        else if(AppConstants.REQUEST_CODE_ACCOUNT_THIRD.equals(eventCode))
            mHandler.sendEmptyMessageDelayed(AppConstants.REQUEST_CODE_ACCOUNT_THIRD,firstDelay);
        else if(AppConstants.REQUEST_CODE_ACCOUNT_FOURTH.equals(eventCode))
            mHandler.sendEmptyMessageDelayed(AppConstants.REQUEST_CODE_ACCOUNT_FOURTH,firstDelay);
        firstDelay = 0 ;
    }

    private void switchTab(int position){
        // Preset to position + 1 so onTabSelected does not return early. Position 4 has no bar item, so the
        // bar selection is left unchanged.
        currentTab = position + 1 ;
        if(position < 4)
            bottomBar.selectTab(position);
        onTabSelected(position);
    }

    /**
     * Main-thread receiver for integer codes; codes that match no branch are ignored. Base and
     * start both return to the home tab through mHandler after 100 ms, while toolbox switches to
     * position 1 at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer eventCode) {
        if(AppConstants.REQUEST_CODE_BASE.equals(eventCode))
            mHandler.sendEmptyMessageDelayed(0, 100) ;
        else if(AppConstants.REQUEST_CODE_TOOLBOX.equals(eventCode)) {
            switchTab(1);
        }else if(AppConstants.REQUEST_CODE_START.equals(eventCode)){
            mHandler.sendEmptyMessageDelayed(0, 100) ;
        }else if(AppConstants.REQUEST_CODE_PERMISSION.equals(eventCode)) {
            // The helper's state is reset before a fresh request.
            PermissionHelper.reset();
            PermissionHelper.request(this);
        }else if(AppConstants.REQUEST_CODE_IGNORED.equals(eventCode)) {
            // this event needs no handling here
        }else if(AppConstants.REQUEST_CODE_RELOAD_SPEED.equals(eventCode)) {
            // networkSpeedFragment is used without a null check, so the speed tab must already
            // have been created.
            networkSpeedFragment.reload();
        }
    }

    /**
     * A grant is handed on to the permission helper's waiting callback; the others do nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionHelper.getInstance().onPermissionsGranted(this, requestCode, perms);
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the screen opened with the helper's request code reloads the speed tab;
        // the result code is not checked.
        if(requestCode == PermissionHelper.REQUEST_CODE){

            networkSpeedFragment.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // From position 4, Back goes to the toolbox tab instead of showing the exit dialog.
        if(currentTab ==4) {
            switchTab(1);
        }else{
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // After recreation the framework restores the fragments, so they are found by the tags
        // used in onTabSelected. Without this, null fields would make onTabSelected add a second
        // copy. It is done before initBottomBar so the fields are set before any tab selection.
        if (savedInstanceState != null) {
            FragmentManager fm = getFragmentManager();
            networkSpeedFragment = (NetworkSpeedFragment) fm.findFragmentByTag("tab_speed");
            toolBoxFragment = (ToolBoxFragment) fm.findFragmentByTag("tab_toolbox");
            testRecordFragment = (TestRecordFragment) fm.findFragmentByTag("tab_record");
            settingFragment = (SettingFragment) fm.findFragmentByTag("tab_setting");
            extraFragment = (ExtraFragment) fm.findFragmentByTag("tab_extra");
        }

        initBottomBar();

        WindowUtils.setupTranslucentStatus(this) ;
        // Starts an update check and a heartbeat each time the activity is created.
        NetTestService.checkUpdate(null,this) ;
        NetTestService.sendHeartbeat();
        //注册
        EventBus.getDefault().register(this);
        // Both registrations are undone in onDestroy.
        NetworkMonitor.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NetworkMonitor.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume() ;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
