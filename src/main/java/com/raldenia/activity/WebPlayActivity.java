/*
 * Runs a page-load test over the resources in the "RESOURCES" extra, one page at a time, with a
 * WebPageTimer driving the WebView. Each resource becomes a WebViewStateBean task. The first task
 * starts in onCreate, and each finished event starts the next task whose isFinish is false,
 * updating the title and the "n/total" progress. When every task is finished, tasks whose code is
 * not -2 go to WebTestResultActivity, if any remain, and the activity closes. The stop button
 * shows a dialog and aborts the runner; the dialog is dismissed when the final finished event
 * arrives.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.raldenia.R;

import app.permission.DialogHelper2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import obbezo.WebPageTimer;

public class WebPlayActivity extends Activity{


    private List<WebBrowseResourceRspBean.Resource> resources;

    /**
     * Tasks are kept in resource order. resultEvent reads isFinish on these objects, so progress
     * depends on the runner marking the bean it was given.
     */
    private ArrayList<WebViewStateBean> tasks;

    private Dialog stopDialog;

    private TextView titleName;
    private TextView progress;

    private WebView webView;
    private WebPageTimer testRunner;

    private ImageView stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_play);
        titleName = (TextView) findViewById(R.id.name);
        progress = (TextView) findViewById(R.id.wv_progress);
        webView = (WebView) findViewById(R.id.wv_web);
        stop = (ImageView) findViewById(2131296608);
        EventBus.getDefault().register(this);
        // The list must be non-empty, because tasks.get(0) below has no guard.
        resources = (List<WebBrowseResourceRspBean.Resource>) getIntent().getSerializableExtra("RESOURCES");
        tasks = new ArrayList<>();
        for(WebBrowseResourceRspBean.Resource resource : resources){
            WebViewStateBean stateBean = new WebViewStateBean();
            stateBean.s_url = resource.getS_url();
            stateBean.s_logo = resource.getS_logo();
            stateBean.s_name = resource.getS_name();
            stateBean.s_id = resource.getS_id();
            stateBean.s_category = resource.getS_category();
            tasks.add(stateBean);

        }
        testRunner = new WebPageTimer(webView, this);
        titleName.setText("正在测试："+tasks.get(0).s_url);
        // Progress is 1-based, so the first of three pages shows "1/3".
        progress.setText("1"+"/"+tasks.size());
        testRunner.startTest(tasks.get(0));

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that resultEvent can dismiss it once every task
                // reports finished.
                stopDialog = DialogHelper2.showLoadingDialog(WebPlayActivity.this, "正在中断...");
                testRunner.abort();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means events caused by the abort below are not delivered to
        // resultEvent.
        EventBus.getDefault().unregister(this);
        // Pages run one after another, so an unfinished last page means a test is still running.
        if (!tasks.get(tasks.size() - 1).isFinish) {
            testRunner.abort();
        }
        // The WebView is destroyed last, after the runner that uses it has been aborted.
        webView.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEvent(WebViewStateBean stateBean){
        // Events that are not finished are ignored.
        if(stateBean.isFinish){
            // 找到下一个未完成的任务继续测试，全部完成则进入结果页
            boolean isfinsh = true;
            // The scan always starts at index 0, so the first unfinished task in list order runs
            // next. For example, with tasks 0 and 1 finished out of 4, task 2 starts and progress
            // shows "3/4".
            for(int i = 0; i < tasks.size(); i++){
                if(tasks.get(i).isFinish)
                    continue;
                else {
                    isfinsh = false;
                    titleName.setText("正在测试："+tasks.get(i).s_url);
                    progress.setText((i+1)+"/"+tasks.size());
                    testRunner.startTest(tasks.get(i));
                    break;
                }
            }

            if(isfinsh){
                if(stopDialog != null)
                    stopDialog.dismiss();
                ArrayList<WebViewStateBean> stateBeans = new ArrayList<>();
                for(WebViewStateBean stateBean1 : tasks){
                    // Tasks with code -2 are left out. If all of them are -2, no result screen
                    // opens and the activity only finishes.
                    if(stateBean1.getCode() != -2)
                        stateBeans.add(stateBean1);
                }
                if(stateBeans.size() > 0){
                    Intent intent = new Intent(this, WebTestResultActivity.class);
                    intent.putExtra("RESULT", stateBeans);
                    startActivity(intent);
                }
                finish();
            }
        }
    }
}
