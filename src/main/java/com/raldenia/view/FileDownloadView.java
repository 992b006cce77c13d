/*
 * A custom LinearLayout that runs a download speed test and shows its progress. setDate fills the
 * category spinner from a server response. Choosing a category fills the file spinner and a
 * parallel resource list, and choosing a file sets the resource that the download button will
 * fetch. Pressing start builds a DownloadStateBean and hands it to a new FileDownloader, whose
 * progress comes back through setDownLoadMsg, which updates the text fields and redraws a line
 * chart of recent speed samples. The button's own label serves as the running/stopped state, and
 * the static MyApplication.debugEnabled flag is raised during a test so that the refresh icon is
 * refused meanwhile.
 */
package com.raldenia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.permission.UnitConverter;

import app.prefs.AppConstants;

import app.speedtest3.NetTestService;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.net.http.entity.WebDownLoadrspBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;

import download.FileDownloader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
  * 下载测速
  */
public class FileDownloadView extends LinearLayout {

    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.spinner_select_file)
    Spinner spinnerSelectFile;
    @BindView(R.id.bt_download)
    Button btDownload;
    @BindView(R.id.rl_file_select)
    RelativeLayout rlFileSelect;
    @BindView(R.id.lc_line)
    LineChart lcLine;
    @BindView(R.id.tv_connect_time)
    TextView tvConnectTime;
    @BindView(R.id.tv_average_speed)
    TextView tvAverageSpeed;
    @BindView(R.id.tv_have_download)
    TextView tvHaveDownload;
    @BindView(R.id.tv_now_speed)
    TextView tvNowSpeed;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_download_time)
    TextView tvDownloadTime;
    @BindView(R.id.ll_download_msg)
    LinearLayout llDownloadMsg;
    @BindView(R.id.spinner_category)
    Spinner spinnerCategory;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    private ImageView ivClose;

    /**
     * Scratch list rebuilt from speedHistory on every progress update; it is cleared first, so it
     * never holds more than maxHistorySize points.
     */
    private List<Entry> chartEntries = new ArrayList<>();
    private int chartIndex = 1;
    /**
     * Gate for setDownLoadMsg: the stop branch sets this false, so updates that arrive after the
     * user pressed stop are ignored.
     */
    private boolean isDownloading = true;
    private WebDownLoadrspBean downloadBean;
    /**
     * Kept in the same order as the file spinner's adapter, so a spinner position indexes straight
     * into this list.
     */
    private ArrayList<WebDownLoadrspBean.Resource> resourceList;
    /**
     * Null until a file is picked; while it is null, pressing start does nothing and shows no
     * message.
     */
    private WebDownLoadrspBean.Resource selectedResource;
    private String selectedCategory;
    private FileDownloader downloader;
    private Context context;
    /**
     * Start throttle: cleared on each accepted start and set back by EnableTask 3000 ms later, so
     * a second start inside that window only shows a toast.
     */
    private boolean canStartDownload = true;
    private TimerTask resetTask = null;
    private Timer resetTimer = null;
    /**
     * Most recent speeds in megabytes per second, oldest first, capped at maxHistorySize entries.
     */
    private List<Float> speedHistory = new ArrayList<>();
    private int maxHistorySize = 10; // 历史记录最大值
    public FileDownloadView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_file_download, this);
        unbinder = ButterKnife.bind(this, view);
        ivClose = view.findViewById(R.id.iv_close);
        // The close icon only posts a request code on the default EventBus; whichever subscriber
        // receives it decides what closing means.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_275);
            }
        });
        initLineChart();

        resourceList = new ArrayList<>();

        btDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label doubles as the state: the start text means idle, and any other
                // text means a test is running, so this press stops it.
                if(btDownload.getText().equals(getResources().getString(R.string.download_start))) {

                    if(!NetworkUtils.isNetworkConnected(FileDownloadView.this.context)){
                        ToastHelper.createTimed(FileDownloadView.this.context,getResources().getString(R.string.network_no_connected),1).enqueue();
                        return;
                    }
                    if(selectedResource!=null){
                        // Example: a start at 0 s, a stop at 1 s and another start at 2 s is
                        // refused with a toast; a start at 3.5 s passes because EnableTask has run
                        // by then.
                        if(!canStartDownload){
                            ToastHelper.createTimed(FileDownloadView.this.context, FileDownloadView.this.context.getResources().getString(R.string.set_net_request_error_tips),5000).enqueue();
                            return;
                        }
                        else{
                            // Any earlier timer and task are cancelled before a new pair is
                            // scheduled, so only one pending EnableTask can reset the flag.
                            if(resetTimer != null){
                                resetTimer.cancel();
                                resetTimer.purge();
                                resetTimer = null;
                            }

                            if(resetTask != null){
                                resetTask.cancel();
                            }

                            resetTask = new EnableTask();
                            resetTimer = new Timer();
                            resetTimer.schedule(resetTask,3000);

                            canStartDownload = false;
                        }

                        // Raised before the download begins so that the refresh icon refuses to
                        // reload the resource list mid-test.
                        MyApplication.debugEnabled = true;
                        isDownloading = true;
                        btDownload.setText(getResources().getString(R.string.download_stop));
                        // Clears the texts and the chart before the new task starts reporting
                        // progress.
                        resetDisplay();
                        // msg_type 3, the selected resource's fields and the chosen category
                        // together form the task description passed to FileDownloader.
                        DownloadStateBean downloadStateBean = new DownloadStateBean();
                        downloadStateBean.msg_type = 3;
                        downloadStateBean.s_url = selectedResource.getS_url();
                        downloadStateBean.s_logo = selectedResource.getS_logo();
                        downloadStateBean.s_name = selectedResource.getS_name();
                        downloadStateBean.s_id = selectedResource.getS_id();
                        downloadStateBean.s_category = selectedCategory;
                        Log.i("test","s_url = "+ selectedResource.getS_url());
                        // Emptied so that the chart for this run carries no samples from the
                        // previous one.
                        speedHistory.clear();
                        // A fresh downloader is made for each start; the field keeps only the
                        // latest one, which is the one the stop branch cancels.
                        downloader = new FileDownloader(context);
                        downloader.startTask(downloadStateBean);
                        Log.i("test","download  begin...");
                    }
                }
                else{
                    // The stop branch resets the UI first and cancels the downloader last;
                    // isDownloading is already false by then, so late progress callbacks are
                    // dropped.
                    MyApplication.debugEnabled = false;
                    ToastHelper.createTimed(FileDownloadView.this.context, getResources().getString(R.string.download_stop_last_tips), 1).enqueue();
                    isDownloading = false;
                    resetDisplay();
                    btDownload.setText(getResources().getString(R.string.download_start));
                    if(downloader != null){
                        downloader.cancel();
                    }
                    Log.i("test","download  stop...");
                }
            }
        });


        ivRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!NetworkUtils.isNetworkConnected(FileDownloadView.this.context)){
                    ToastHelper.createTimed(FileDownloadView.this.context, getResources().getString(R.string.network_no_connected), 1).enqueue();
                    return;
                }
                // Refresh is allowed only while no test is marked as running.
                if(!MyApplication.debugEnabled) {
                    NetTestService.refreshWebDownLoadResource(FileDownloadView.this.context);
                }
                else{
                    Toast.makeText(FileDownloadView.this.context,"正在测试，请稍后再刷新",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sets up a static chart: no touch, drag or scale, no right axis, no labels, legend or
     * description, and an X axis fixed to 1..10 to match the ten-sample window that
     * setLineChartData draws.
     */
    private void initLineChart(){
        lcLine.setDrawBorders(true);//显示边界
        lcLine.setTouchEnabled(false); // 不响应触摸事件
        lcLine.setDragEnabled(false);  // 禁用拖动
        lcLine.setScaleEnabled(false); // 禁用缩放
// 隐藏右侧Y轴
        lcLine.getAxisRight().setEnabled(false);
        // 左侧Y轴配置
        YAxis leftAxis = lcLine.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(8, true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);

        // X轴简化
        XAxis xAxis = lcLine.getXAxis();
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisMaximum(10f);
        xAxis.setLabelCount(10, true);
        xAxis.setGranularity(10);
        xAxis.setDrawLabels(false);

        // 禁用描述和图例
        Description desc = new Description();
        desc.setEnabled(false);
        lcLine.setDescription(desc);
        lcLine.setDrawBorders(true);
        lcLine.getLegend().setEnabled(false);
        lcLine.setScaleEnabled(false); // 关闭缩放


        // 初始化空图表
        List<Entry> entries = new ArrayList<>();
        // A single (0, 0) point gives the chart a data set to draw before any sample arrives.
        entries.add(new Entry(0, 0f));
// 配置曲线样式
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lcLine.setData(lineData);

        lcLine.invalidate();

    }
    /**
     * Replaces the whole chart data with a new filled data set on each call instead of appending
     * to the old one.
     */
    private void setLineChartData(List<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);

        // 设置曲线颜色为 3a5fcd
        int color = Color.parseColor("#FF3A5FCD");
        dataSet.setFillColor(color);

        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        lcLine.setData(lineData);
        lcLine.invalidate(); // 刷新图表
    }

        /**
         * Puts every readout back to zero and swaps the chart data for the same single-point
         * placeholder that initLineChart uses.
         */
        public void resetDisplay(){
            tvAverageSpeed.setText("0.00 mb/s");
            tvDownloadTime.setText("0 s");
            tvNowSpeed.setText("0.00 mb/s");
            tvHaveDownload.setText("0 mb");
            tvConnectTime.setText("0 ms");
            tvFileSize.setText("0 mb");
            // 清空图表
            List<Entry> entries = new ArrayList<>();
            entries.add(new Entry(0, 0f));
            LineDataSet dataSet = new LineDataSet(entries, null);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(false);
            lcLine.setData(lineData);
            lcLine.invalidate(); // 刷新图表
        }

    /**
     * Expects a response whose getRet().getDatas() is non-null; each entry's category becomes one
     * spinner item, in order, duplicates included.
     */
    public void setDate(WebDownLoadrspBean WebDownLoadrspBean){
        Log.i("test","WebDownLoadrspBean setDate ...beancode  = " + WebDownLoadrspBean.getRet().getDatas());

        downloadBean = WebDownLoadrspBean;

// 添加分类数据到spinnerCategory
        ArrayList<String> categories = new ArrayList<>();
        Log.i("test","WebDownLoadrspBean setDate ...getCategorys = " + downloadBean.getRet().getDatas());
        for (int i = 0; i < downloadBean.getRet().getDatas().size(); i++) {
            categories.add(downloadBean.getRet().getDatas().get(i).getCategory());
        }
        // With no entries, the spinners keep whatever adapters they had before.
        if(categories.size() > 0) {
            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, categories);
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerCategory.setAdapter(categoryAdapter);
            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ArrayList<String> fileNames = new ArrayList<>();
                    // Clearing the selection here means a category change leaves no file chosen
                    // until the file spinner reports its selection.
                    resourceList.clear();
                    selectedResource = null;
                    selectedCategory = categories.get(i);
                    // Every entry whose category equals the chosen name contributes its resources,
                    // so two entries with the same category are merged. Example: datas [A:{x, y},
                    // B:{z}] with B chosen gives fileNames [z] and resourceList [z]. Each entry
                    // needs a non-null category, since equals is called on it.
                    for (int j = 0; j < downloadBean.getRet().getDatas().size(); j++) {
                        if (downloadBean.getRet().getDatas().get(j).getCategory().equals(categories.get(i))) {
                            for (int k = 0; k < downloadBean.getRet().getDatas().get(j).getResources().size(); k++) {
                                fileNames.add(downloadBean.getRet().getDatas().get(j).getResources().get(k).getS_name());
                                resourceList.add(downloadBean.getRet().getDatas().get(j).getResources().get(k));
                            }
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(FileDownloadView.this.context, R.layout.spinner_item, fileNames);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerSelectFile.setAdapter(adapter);
                    spinnerSelectFile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // This lookup is correct because resourceList was filled in the same
                            // loop and order as fileNames.
                            selectedResource = resourceList.get(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

    }

    public void setDownLoadMsg(DownloadStateBean bean) {
        if(isDownloading){
            // On the final callback the button goes back to start, the average rate and download
            // time are shown, and the result is uploaded; the per-sample fields below are still
            // updated from this last bean.
            if(bean.isFinish){
                MyApplication.debugEnabled = false;
                btDownload.setText(getResources().getString(R.string.download_start));
                tvAverageSpeed.setText(Float.toString(UnitConverter.bytesToMegabytes(bean.getUseful_down_rate())) + " mb/s");
                tvDownloadTime.setText(Float.toString(UnitConverter.toKilobytes(bean.getDownTime())) + " s");
                ToastHelper.createTimed(context, getResources().getString(R.string.download_end_tips), 1).enqueue();
                NetTestService.uploadWebDownLoadResult(bean);
            }
            tvNowSpeed.setText(Float.toString(UnitConverter.bytesToMegabytes(bean.getNowSpeed())) + " mb/s");
            tvHaveDownload.setText(Float.toString(UnitConverter.bytesToMegabytes(bean.getDownloadSize())) + " mb");
            tvConnectTime.setText(Long.toString(bean.getConnectTime()) + " ms");
            tvFileSize.setText(Float.toString(UnitConverter.bytesToMegabytes(bean.getFileSize())) + " mb");
            Log.i("test"," y = "+UnitConverter.bytesToMegabytes(bean.getNowSpeed()));
            // 更新速度历史记录
            speedHistory.add(UnitConverter.bytesToMegabytes(bean.getNowSpeed()));
            if(speedHistory.size() > maxHistorySize) {
                speedHistory.remove(0);
            }

// 更新图表
            chartEntries.clear();
            // X values are renumbered 1..n on each update, so the newest sample always sits at the
            // right end; with 10 samples they span exactly the fixed axis range 1..10.
            for(int i = 0; i < speedHistory.size(); i++) {
                chartEntries.add(new Entry(i+1, speedHistory.get(i)));
            }
            setLineChartData(chartEntries);
        }
    }

    /**
     * Runs on the Timer's own thread and only sets canStartDownload back to true.
     */
    public class EnableTask extends TimerTask{

        @Override
        public void run() {
            canStartDownload = true;
        }
    }

}
