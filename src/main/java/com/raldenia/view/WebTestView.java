/*
 * Lists web browsing resources by category in tabs, with per-row selection, a select-all toggle
 * and a play button. setDate stores the response and builds tabs whose handlers rebuild a
 * WebBrowseAdapter for the chosen category. Each adapter gets this view as its SelectionListener,
 * through which setIsAll keeps the select-all label in step. The label text itself holds the
 * select-all state: setDate and the select-all branch compare it to decide whether to check or
 * clear resources. Play collects the checked resources of the selected tab and starts
 * WebPlayActivity from the application context.
 */
package com.raldenia.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lannoto.AppContextHolder;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.speedtest2.WebBrowseAdapter;
import app.speedtest3.NetTestService;

import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.WebPlayActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 上网类业务界面
 */
public class WebTestView extends LinearLayout implements View.OnClickListener, WebBrowseAdapter.SelectionListener {
    private Context context;
    private ListView listView;
    private TabLayout tabLayout;
    /**
     * Latest response from setDate. Selection flags live on its resource objects, so they outlast
     * adapter rebuilds when the user switches tabs.
     */
    private WebBrowseResourceRspBean webBrowseData;
    private Button play,select_all;
    private WebBrowseAdapter adapter;
    /**
     * Lets the anonymous tab listener pass this view as the adapter's SelectionListener.
     */
    private WebTestView selfV;
    private ImageView refresh_im,back_im;
    public WebTestView(Context context) {
        super(context);
        this.context = context;
        selfV = this;
        View view = LayoutInflater.from(context).inflate(R.layout.web_test_view, this);
        listView = view.findViewById(R.id.lv_video_game);
        refresh_im = view.findViewById(R.id.iv_refresh);
        tabLayout = view.findViewById(R.id.tab_layout);
        play = view.findViewById(R.id.play);
        play.setOnClickListener(this);
        select_all = view.findViewById(R.id.select_all);
        select_all.setOnClickListener(this);
        refresh_im.setOnClickListener(this);
        back_im = view.findViewById(R.id.back_im);
        back_im.setOnClickListener(this);
    }

    /**
     * Expects a non-null response with non-null getRet().getDatas(). Tab i maps to entry i, which
     * play and select-all rely on when they index getDatas() by the selected tab position.
     */
    public void setDate(WebBrowseResourceRspBean webBrowseResourceRspBean) {
        Log.i("test", "WebTestView setDate ...beancode  = " + webBrowseResourceRspBean.getRet().getDatas());
        webBrowseData = webBrowseResourceRspBean;
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < webBrowseData.getRet().getDatas().size(); i++) {
            strings.add(webBrowseData.getRet().getDatas().get(i).getCategory());
        }
        if (tabLayout != null) {
            // Tabs are cleared even for an empty response. getSelectedTabPosition then returns -1,
            // and the play and select-all branches skip their work.
            tabLayout.removeAllTabs();
        }
        if (strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            for (int i = 0; i < strings.size(); i++) {
                tabLayout.getTabAt(i).setText(strings.get(i));
            }
            // The two handlers differ. onTabReselected writes the tab text into each resource's
            // category before listing it. onTabSelected instead updates the select-all label.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Log.i("test", "onTabReselected in .............");
                    List<WebBrowseResourceRspBean.Resource> temp = new ArrayList<>();
                    for (int i = 0; i < webBrowseData.getRet().getDatas().size(); i++) {
                        // Each matched resource has the tab text stored as its s_category before
                        // it is listed.
                        if (webBrowseData.getRet().getDatas().get(i).getCategory().equals(tab.getText().toString())) {
                            for (int j = 0; j < webBrowseData.getRet().getDatas().get(i).getResources().size(); j++) {
                                WebBrowseResourceRspBean.Resource resource = webBrowseData.getRet().getDatas().get(i).getResources().get(j);
                                resource.setS_category(tab.getText().toString());
                                temp.add(resource);
                            }
                        }
                    }
                    adapter = new WebBrowseAdapter(context, temp,selfV);
                    listView.setAdapter(adapter);

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("test", "onTabSelected in .............");
                    List<WebBrowseResourceRspBean.Resource> temp = new ArrayList<>();
                    for (int i = 0; i < webBrowseData.getRet().getDatas().size(); i++) {
                        if (tab.getText() != null&&webBrowseData.getRet().getDatas().get(i).getCategory().equals(tab.getText().toString())) {
                            for (int j = 0; j < webBrowseData.getRet().getDatas().get(i).getResources().size(); j++) {
                                temp.add(webBrowseData.getRet().getDatas().get(i).getResources().get(j));
                            }
                        }
                    }
                    adapter = new WebBrowseAdapter(context, temp,selfV);
                    listView.setAdapter(adapter);
                    // The label follows the new adapter's isAllChecked, so after a tab switch it
                    // shows the state of that tab's checks.
                    if(adapter.isAllChecked()){
                        select_all.setText("取消全选");
                    }else {
                        select_all.setText("全选");
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
            // The first tab added is already selected, so this usually fires onTabReselected
            // rather than onTabSelected.
            tabLayout.getTabAt(0).select();
        }
        //更新数据时更新选中状态
        if (select_all.getText().toString().equals("全选")){
            if (tabLayout != null) {
                final int position = tabLayout.getSelectedTabPosition();
                for (int i = 0;i<webBrowseData.getRet().getDatas().size();i++) {
                    if (webBrowseData != null && webBrowseData.getRet().getDatas().get(i).getResources().size() > 0) {
                        for (WebBrowseResourceRspBean.Resource resource : webBrowseData.getRet().getDatas().get(i).getResources()
                        ) {
                            resource.setChoose(true);
                        }
                        if (position == i) {
                            adapter.notifyDataSetChanged();
                            select_all.setText("取消全选");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (MyApplication.debugEnabled) {
                    ToastHelper.createTimed(context, getResources().getString(R.string.isDebug), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastHelper.createTimed(context, getResources().getString(R.string.network_unconnected), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                if (tabLayout != null) {
                    // Only the checked resources of the selected tab's entry are sent. Checks in
                    // other tabs are ignored.
                    final int position = tabLayout.getSelectedTabPosition();
                    ArrayList<WebBrowseResourceRspBean.Resource> temp = new ArrayList<>();
                    if (webBrowseData != null && position >= 0) {
                        for (WebBrowseResourceRspBean.Resource resource : webBrowseData.getRet().getDatas().get(position).getResources()
                        ) {
                            if (resource.isChoose()) {
                                temp.add(resource);
                            }
                        }
                    }
                    if (temp.size() > 0) {
                        // The activity is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                        Intent intent = new Intent(AppContextHolder.getAppContext(), WebPlayActivity.class);
                        // The ArrayList goes through the Serializable putExtra overload, so its
                        // Resource elements must be serializable.
                        intent.putExtra("RESOURCES", temp);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContextHolder.getAppContext().startActivity(intent);
                    } else {
                        Toast.makeText(AppContextHolder.getAppContext(), "请选择测试的网页", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.select_all:
                // The label decides the action. Select-all checks every resource of the current
                // tab and flips the label only if there is at least one. Otherwise the label is
                // reset first and all of the tab's resources are cleared.
                if (select_all.getText().toString().equals("全选")) {
                    if (tabLayout != null) {
                        final int position = tabLayout.getSelectedTabPosition();
                        if (webBrowseData != null && position >= 0 && webBrowseData.getRet().getDatas().get(position).getResources().size() > 0) {
                            for (WebBrowseResourceRspBean.Resource resource : webBrowseData.getRet().getDatas().get(position).getResources()
                            ) {
                                resource.setChoose(true);
                            }
                            // The adapter holds these same resource objects, so a notify is enough
                            // to redraw the changed checks.
                            adapter.notifyDataSetChanged();
                            select_all.setText("取消全选");
                        }
                    }
                } else {
                    select_all.setText("全选");
                    if (tabLayout != null) {
                        final int position = tabLayout.getSelectedTabPosition();
                        if (webBrowseData != null && position >= 0) {

                            for (WebBrowseResourceRspBean.Resource resource : webBrowseData.getRet().getDatas().get(position).getResources()
                            ) {
                                resource.setChoose(false);
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }
                }
                break;
            case R.id.iv_refresh:
                if (!NetworkUtils.isNetworkConnected(context)){
                    ToastHelper.createTimed(context, getResources().getString(R.string.network_unconnected), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                // Refresh is requested only while the debug flag is off. Otherwise a
                // try-again-later toast is shown.
                if (!MyApplication.debugEnabled)
                    NetTestService.refreshWebBrowseResource(context);
                else
                    Toast.makeText(context, "正在测试，请稍后再刷新", Toast.LENGTH_LONG).show();
                break;
            case R.id.back_im:
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_275);
                break;
        }
    }

    /**
     * Only the label changes here and no resource flags are touched. The label is what later
     * select-all clicks and setDate read as the current state.
     */
    @Override
    public void setIsAll(boolean all) {
        if(all){
            select_all.setText("取消全选");
        }else {
            select_all.setText("全选");
        }
    }
}
