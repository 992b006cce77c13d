/*
 * Shows online video resources grouped into tabs by category, with a list of the selected
 * category's resources below. setDate stores the response, creates one tab per entry and installs
 * handlers that rebuild the list adapter from the stored data on each selection or reselection.
 * setVideoState then marks a resource as played through the adapter from the latest tab selection,
 * and restyles its row if it is visible. The back image posts a constant on the default EventBus,
 * and refresh calls NetTestService after a network check.
 */
package com.raldenia.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.speedtest2.WebVideoListAdapter;
import app.speedtest3.NetTestService;

import com.lannoto.net.http.entity.WebVideoRspBean;
import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.net.bean.VideoStateResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 在线视频界面
 */
public class VideoTestView extends LinearLayout {
    private ListView listView;
    private TabLayout tabLayout;
    private Context context;
    /**
     * Replaced on each tab selection, so setVideoState positions refer to the list of the
     * currently selected tab.
     */
    private WebVideoListAdapter adapter;
    /**
     * Last response passed to setDate. The tab handlers read it again on every selection.
     */
    private WebVideoRspBean webVideoData;
    private ImageView Iv_refresh,back_im;

    public VideoTestView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.video_test_fragment, this);
        listView = view.findViewById(R.id.lv_video_game);
        tabLayout = findViewById(R.id.tab_layout);
        Iv_refresh = findViewById(R.id.iv_refresh);
        back_im = view.findViewById(R.id.back_im);
        back_im.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_275);
            }
        });
        Iv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh needs a network. While the debug flag is set it only shows a
                // try-again-later toast.
                if (!NetworkUtils.isNetworkConnected(context)){
                    ToastHelper.createTimed(context, getResources().getString(R.string.network_unconnected), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                if (!MyApplication.debugEnabled)
                    NetTestService.refreshWebVideoResource(context);
                else
                    Toast.makeText(context, "正在测试，请稍后再刷新", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Expects a non-null response whose getRet().getDatas() is non-null. Entries that share a
     * category produce tabs with the same label. With no entries, the existing tabs and listener
     * are left untouched.
     */
    public void setDate(WebVideoRspBean webVideoRspBean) {
        Log.i("test", "VideoTestView setDate ...beancode  = " + webVideoRspBean.getRet().getDatas());
        webVideoData = webVideoRspBean;
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < webVideoData.getRet().getDatas().size(); i++) {
            strings.add(webVideoData.getRet().getDatas().get(i).getCategory());
        }
        if (strings.size() > 0) {
            // Tabs are cleared only when the new response has categories, so an empty response
            // keeps the previous tabs.
            tabLayout.removeAllTabs();
            // Tabs are added first and labelled in a second pass by index, so tab i always carries
            // the category of entry i.
            for (int i = 0; i < strings.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            for (int i = 0; i < strings.size(); i++) {
                tabLayout.getTabAt(i).setText(strings.get(i));
            }
            // setOnTabSelectedListener replaces the previous listener, so calling setDate again
            // does not stack handlers.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Log.i("test", "onTabReselected in .............");
                    // Both handlers collect the resources of every entry whose category equals the
                    // tab text. If entries are "A", "B", "A", tab "A" lists the resources of the
                    // first and third entries together.
                    List<WebVideoRspBean.Resource> temp = new ArrayList<>();
                    for (int i = 0; i < webVideoData.getRet().getDatas().size(); i++) {
                        if (tab.getText() != null&&webVideoData.getRet().getDatas().get(i).getCategory().equals(tab.getText().toString())) {
                            for (int j = 0; j < webVideoData.getRet().getDatas().get(i).getResources().size(); j++) {
                                temp.add(webVideoData.getRet().getDatas().get(i).getResources().get(j));
                            }
                        }
                    }
                    // Without tab text no adapter is set, and the previous list stays on screen.
                    if (tab.getText() != null) {
                        adapter = new WebVideoListAdapter(context, temp, tab.getText().toString());
                        listView.setAdapter(adapter);
                    }
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i("test", "onTabSelected in .............");
                    List<WebVideoRspBean.Resource> temp = new ArrayList<>();
                    for (int i = 0; i < webVideoData.getRet().getDatas().size(); i++) {
                        if (tab.getText() != null&&webVideoData.getRet().getDatas().get(i).getCategory().equals(tab.getText().toString())) {
                            for (int j = 0; j < webVideoData.getRet().getDatas().get(i).getResources().size(); j++) {
                                temp.add(webVideoData.getRet().getDatas().get(i).getResources().get(j));
                            }
                        }
                    }
                    if (tab.getText() != null) {
                        adapter = new WebVideoListAdapter(context, temp, tab.getText().toString());
                        listView.setAdapter(adapter);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
            // addTab already selects the first tab added, while no listener is set yet. This call
            // therefore usually reaches onTabReselected, which builds the same list as
            // onTabSelected.
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * The position is the adapter item index; the visible row for it is updated when shown. Only
     * a success result changes anything; a failure leaves the row as it is.
     */
    public void setVideoState(VideoStateResult videoStateResult){
        if (listView!=null){
            // getChildAt takes an index among the visible rows, so the adapter position is offset
            // by the first visible position. For example, position 7 with row 5 at the top gives
            // child 2. A row that is off screen gives an index out of range, and getChildAt
            // returns null for it.
            View v = listView.getChildAt(videoStateResult.getPosition() - listView.getFirstVisiblePosition());
            // Reads the resource through the current adapter, which exists only after a tab has
            // been selected following setDate.
            WebVideoRspBean.Resource resource = (WebVideoRspBean.Resource) adapter.getItem(videoStateResult.getPosition());
            // When the row is not on screen, only the resource flag changes and no view is
            // touched.
            if (v == null) {
                if (!videoStateResult.getIsFail()) {
                    resource.setPlaySucess(true);
                }
                return;
            }
            TextView status = (TextView) v.findViewById(R.id.tvSpeedTestCheckStatus);
            TextView videoFailed = (TextView) v.findViewById(R.id.tvSpeedTestCheckStatus);
            Button to_play = (Button) v.findViewById(R.id.btn_switch);
            // Success hides the status text and turns the button into the green playing style.
            if (!videoStateResult.getIsFail()){
                resource.setPlaySucess(true);
                videoFailed.setVisibility(INVISIBLE);
                to_play.setText(getResources().getString(R.string.playing_s));
                to_play.setTextColor(getResources().getColor(R.color.deepgreen));
                to_play.setBackgroundResource(R.drawable.border_green);
            }

        }
    }
}
