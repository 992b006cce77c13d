/*
 * Shows a pull-to-refresh list of test packages fetched from the server, where each group is one
 * package and its children are a header row plus one row per task. When the list loads, and again
 * after each TaskEvent, every task's stored result count is found by querying the record store
 * that matches the task type. Buttons in the rows post Long event codes on the default EventBus,
 * after first writing the chosen group and child positions into shared fields. The activity
 * receives those codes itself on the main thread and builds a NetTestTaskManager that draws on the
 * SurfaceView. The report button loads the stored records on a background thread and opens the
 * result screen for that task type.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.dao.bean.NetworkTestResult2;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.dao.bean.WebBrowseResult;
import com.lannoto.dao.bean.WebVideoResult;
import com.lannoto.net.http.entity.CheckAndDownTestPackageRspBean;
import com.lannoto.net.http.entity.CheckTestPackageReqBean;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.umeng.analytics.MobclickAgent;
import com.raldenia.R;
import com.xingyi.elonggradletaskdemo.widget.SExpandableListView;

import app.speedtest.net.SpeedTestApi;

import dao.PingRecordDao;
import dao.WebBrowseRecordDao;
import dao.WebDownloadRecordDao;
import dao.WebVideoRecordDao;
import dao.WirelessRecordDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lannoto.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.permission.Logger;

import observer.BaseObserver;

import org.greenrobot.eventbus.ThreadMode;

import app.speedtest3.NetTestTaskManager;

import app.permission.DialogHelper2;
import app.permission.WindowUtils;

import app.constants.DeviceInfo;
import app.permission.NetworkUtils;

public class TaskActivity extends Activity {

    /**
     * Pull-to-refresh expandable list; load-more is turned off in onCreate, so only pull refresh
     * calls loadTaskList again.
     */
    private SExpandableListView taskList;//含item的可展开列表
    private ImageView backView; //返回键
    private TaskAdapter adapter;//适配器
    /**
     * The single list instance the adapter reads; loadTaskList clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<CheckAndDownTestPackageRspBean.Data> packageDataList;
    private SurfaceView surfaceView; //任务视频播放器窗口
    /**
     * Replaced by each run request, so it only ever refers to the most recent manager; onDestroy
     * can stop only that one.
     */
    private NetTestTaskManager player; //任务视频播放器
    private Activity activity;
    /**
     * The last run event received; startVideoPlayback compares it with the two run constants to
     * choose between running a whole group and running one task.
     */
    private Long lastEvent;
    /**
     * Written by a row's click listener just before it posts a run event, then read by
     * startVideoPlayback to pick the package, so the write must come before the post.
     */
    private int groupPosition;//单个任务存放组的位置信息
    /**
     * Child row position, not task index; row 0 is the header, so the task index is this value
     * minus 1.
     */
    private int childPosition;//单个任务在组内的位置
    /**
     * Kept so the dialog's own action listener can dismiss it; dialogShowing guards against
     * opening a second one.
     */
    private Dialog dialog;

    /**
     * Message posted when a task's stored results change; taskId is matched against
     * Task.getTask_id in resultEvent(TaskEvent), and extra is not read in this class.
     */
    public static class TaskEvent {
        public String taskId;
        public int extra;
    }

    /**
     * Adapts packageDataList to the expandable list: one group per package, and per group one
     * header child followed by one child per task.
     */
    private class TaskAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return packageDataList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Reserves child 0 for the header, so a package with 3 tasks gives 4 children, and
            // child positions 1 to 3 map to task indexes 0 to 2.
            return packageDataList.get(groupPosition).getPack().getTasks().size() + 1;//多一个用于显示标题
        }

        @Override
        public Object getGroup(int groupPosition) {
            // No group or child objects are exposed; the view methods read packageDataList
            // directly by position.
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            Logger.verbose("getChildId");
            // Multiplies by the number of groups; with 2 groups, group 1, child 3 gives 1*2+3 = 5.
            return groupPosition * packageDataList.size() + childPosition;
        }


        @Override
        public boolean hasStableIds() {
            // Ids are not declared stable, so the list does not rely on them to match rows across
            // data changes.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the listener and texts below are set on
            // every bind, so a reused row never keeps the previous group's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(TaskActivity.this).inflate(R.layout.item_task_group, parent, false);
            }

            TextView task_name = (TextView) convertView.findViewById(R.id.task_name);
            TextView task_desc = (TextView) convertView.findViewById(R.id.task_desc);
            TextView start_time = (TextView) convertView.findViewById(R.id.start_time);
            TextView end_time = (TextView) convertView.findViewById(R.id.end_time);
            TextView perform_task = (TextView) convertView.findViewById(R.id.perform_task);
            // The listener captures this bind's groupPosition, so a click always runs the package
            // shown in the row at that moment.
            perform_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the group before posting so the main-thread handler builds the
                    // manager for this package.
                    TaskActivity.this.groupPosition = groupPosition;
                    EventBus.getDefault().post(DeviceInfo.EVENT_RUN_ALL_TASKS);

                    // Sends an analytics event with one key/value attribute for the click; it does
                    // not affect the run.
                    Map<String, Object> map = new HashMap<>(); //带参数统计点击
                    map.put("Perform-task", "执行任务");
                    MobclickAgent.onEventObject(TaskActivity.this, "Perform-task", map);

                }
            });
            // Fills the row from the package's name, description and start and end times as given
            // by the server.
            task_name.setText(packageDataList.get(groupPosition).getPack().getName());
            task_desc.setText(packageDataList.get(groupPosition).getPack().getDes());
            start_time.setText(packageDataList.get(groupPosition).getPack().getStart_time());
            end_time.setText(packageDataList.get(groupPosition).getPack().getEnd_time());


            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Header and task rows share one layout and toggle two sections, so any recycled row
            // can serve either role.
            if (convertView == null) {
                convertView = LayoutInflater.from(TaskActivity.this).inflate(R.layout.item_task_child, parent, false);
            }
            LinearLayout head_view_layout = (LinearLayout) convertView.findViewById(R.id.head_view_layout);
            LinearLayout child_layout = (LinearLayout) convertView.findViewById(R.id.child_layout);

            // Position 0 shows only the header section and leaves the task widgets unbound.
            if (childPosition == 0) { //显示头部第一项布局
                head_view_layout.setVisibility(View.VISIBLE);
                child_layout.setVisibility(View.GONE);
            } else { //显示子项
                head_view_layout.setVisibility(View.GONE);
                child_layout.setVisibility(View.VISIBLE);

                TextView task_name = (TextView) convertView.findViewById(R.id.task_name);
                TextView task_type = (TextView) convertView.findViewById(R.id.task_type);
                TextView server_category = (TextView) convertView.findViewById(R.id.server_category);
                Button btn_play = (Button) convertView.findViewById(R.id.btn_play);
                Button btn_report = (Button) convertView.findViewById(R.id.btn_report);


                // Task rows index the task list with childPosition - 1 because of the header row
                // at 0.
                task_name.setText(packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1).getS_name());
                String strType = "";
                // Maps the numeric task type to its display label; a type outside 1 to 5 leaves
                // the label empty.
                switch (packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1).getType()) {
                    case 1:  //Broadband Access
                        strType = "网络测速";
                        break;
                    case 2: //Browser access
                        strType = "网页浏览";
                        break;
                    case 3: //Streaming Media Access
                        strType = "网络视频";
                        break;
                    case 4: //Download Access
                        strType = "文件下载";
                        break;
                    case 5: //Ping Access
                        strType = "Tcping";
                        break;
                    default:
                        break;
                }
                task_type.setText(strType);
                server_category.setText(packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1).getS_category());

                // Both positions are captured for this bind, stored in the fields and then read by
                // startVideoPlayback after the post.
                btn_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskActivity.this.groupPosition = groupPosition;
                        TaskActivity.this.childPosition = childPosition;
                        //执行单个任务
                        EventBus.getDefault().post(DeviceInfo.EVENT_RUN_SINGLE_TASK);
                    }
                });


                btn_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A count of zero only shows a toast; otherwise the records are loaded
                        // away from the main thread.
                        if (packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1).getCheckNum() == 0) {
                            Toast.makeText(AppContextHolder.getContext(), "暂无报告记录", Toast.LENGTH_LONG).show();
                        } else {
                            //异步加载数据
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    // Looks up the task again by the captured positions at click
                                    // time, so it uses whatever packageDataList holds then.
                                    CheckAndDownTestPackageRspBean.Task task = packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1);
                                    switch (task.getType()) {
                                        case 1:  //Broadband Access
                                        {
                                            // Type 1 passes the stored records unchanged under
                                            // "INFO"; a null query result becomes an empty list,
                                            // so the screen still opens.
                                            List<com.lannoto.dao.bean.NetworkTestResult> list = WirelessRecordDao.queryByTaskId(task.getTask_id());
                                            ArrayList<NetworkTestResult> infoList = new ArrayList<>();
                                            if (list != null)
                                                infoList.addAll(list);
                                            Intent i_water = new Intent(AppContextHolder.getContext(), BroadbandAccessLogsActivity.class);
                                            i_water.putExtra("INFO", infoList);
                                            startActivity(i_water);
                                            break;
                                        }
                                        case 2: //Browser access
                                        {
                                            // Type 2 records are turned into WebViewStateBean
                                            // objects, one for each stored result, field by field,
                                            // before being passed under "RESULT".
                                            List<com.lannoto.dao.bean.WebBrowseResult> list = WebBrowseRecordDao.queryByTaskId(task.getTask_id());
                                            Intent i_web = new Intent(AppContextHolder.getContext(), WebTestResultActivity.class);
                                            ArrayList<WebViewStateBean> infoList = new ArrayList<>();
                                            if (list != null) {
                                                for (WebBrowseResult result : list) {
                                                    //转换查询数据到网页浏览对象
                                                    WebViewStateBean info = new WebViewStateBean();
                                                    info.setCode(result.getCode());
                                                    info.setScreen_rsp_time(result.getScreen_rsp_time());
                                                    info.setPage_rsp_time(result.getPage_rsp_time());
                                                    info.setPage_down_rate(result.getPage_down_rate());
                                                    info.setDns_time(result.getDns_time());
                                                    info.s_ip = result.getS_ip();
                                                    info.s_url = result.getS_url();
                                                    info.s_name = result.getS_name();
                                                    info.s_logo = result.getS_logo();
                                                    info.startTestTime = result.getTest_time();
                                                    info.setDns_resolution_is_successful(result.getDns_resolution_is_successful());
                                                    info.setFirst_packet_delay(result.getFirst_packet_delay());
                                                    info.setTcp_connection_delay(result.getTcp_connection_delay());
                                                    infoList.add(info);
                                                }
                                            }
                                            i_web.putExtra("title", "网页浏览测试结果");
                                            i_web.putExtra("RESULT", infoList);
                                            startActivity(i_web);
                                            break;
                                        }
                                        case 3: //Streaming Media Access
                                        {
                                            // Type 3 starts the result screen only when the query
                                            // returns a list; a null result opens nothing.
                                            ArrayList<WebVideoResult> infoList = new ArrayList<>();
                                            List<com.lannoto.dao.bean.WebVideoResult> list = WebVideoRecordDao.queryByTaskId(task.getTask_id());
                                            if (list != null) {
                                                infoList.addAll(list);
                                                Intent i_video = new Intent(AppContextHolder.getContext(), VideoTestResultActivity2.class);
                                                i_video.putExtra("title", "网络视频测试结果");
                                                i_video.putExtra("ENTRY_SOURCE", 1);
                                                i_video.putExtra("RESULT", infoList);
                                                startActivity(i_video);
                                            }
                                            break;
                                        }
                                        case 4: //Download Access
                                        {
                                            // Type 4 mirrors type 1: the query result or an empty
                                            // list goes under "INFO" with a title.
                                            List<com.lannoto.dao.bean.NetworkTestResult2> list = WebDownloadRecordDao.queryByTaskId(task.getTask_id());
                                            ArrayList<NetworkTestResult2> infoList = new ArrayList<>();
                                            if (list != null) {
                                                infoList.addAll(list);
                                            }
                                            Intent i_download = new Intent(AppContextHolder.getContext(), DowloadFileLogsActivity.class);
                                            i_download.putExtra("title", "文件下载测试结果");
                                            i_download.putExtra("INFO", infoList);
                                            startActivity(i_download);

                                            break;
                                        }
                                        case 5: //Ping Access
                                        {
                                            // Type 5 copies the query result with no null check
                                            // and starts the screen from this activity rather than
                                            // the application context.
                                            List<com.lannoto.dao.bean.PingResult> list = PingRecordDao.queryByTaskId(task.getTask_id());
                                            ArrayList<PingResult> infoList = new ArrayList<>();
                                            infoList.addAll(list);
                                            Intent i_ping = new Intent(TaskActivity.this, PingLogsActivity.class);
                                            i_ping.putExtra("INFO", infoList);
                                            startActivity(i_ping);

                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    return null;
                                }
                            }.execute();
                        }
                    }
                });

                // Shows the stored count in the button label, for example 3 gives "报告（3）"; it
                // changes only when checkNum is updated and the adapter is notified.
                btn_report.setText("报告（" +
                        packageDataList.get(groupPosition).getPack().getTasks().get(childPosition - 1).getCheckNum() + "）");

            }

            // Logs each child bind with its group and child positions.
            Logger.verbose("getChildView groupid=" + groupPosition + "  child=" + childPosition);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable; all actions go through their buttons.
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the translucent status bar before the content view is set.
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_task);
        activity = this;

        // Registers before any row can post an event, so run requests from clicks reach
        // resultEvent.
        EventBus.getDefault().register(this);

        taskList = (SExpandableListView) findViewById(R.id.task_list);
        backView = (ImageView) findViewById(R.id.back_view);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the adapter is attached, because getGroupCount reads it as soon as the
        // list asks for groups.
        packageDataList = new ArrayList<>();

        adapter = new TaskAdapter();
        taskList.setAdapter(adapter);
        taskList.setLoadingMoreEnabled(false);
        taskList.setPullRefreshEnabled(true);
        // Only refresh is wired; onLoadMore does nothing, matching load-more being disabled.
        taskList.setmLoadingListener(new SExpandableListView.LoadingListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                loadTaskList();
            }
        });
        //不拦截事件
        taskList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        // First load happens on create; later loads come only from pull refresh.
        loadTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so no further events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        // A manager stays on the bus until its run ends, so only a run still going is stopped.
        if (player != null && EventBus.getDefault().isRegistered(player)) {
            player.stop();
        }
        // Cleared last; handlers use this field as the Context for dialogs and new managers.
        activity = null;
    }

    /**
     * Receives the Long event codes on the main thread and dispatches them by comparing with the
     * DeviceInfo constants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEvent(final Long event) {
        // A network-change event shows the cancel dialog only when there is no connection and no
        // dialog is already open, so repeated changes do not stack dialogs.
        if (!NetworkUtils.isNetworkConnected(activity) && DeviceInfo.EVENT_NETWORK_CHANGE.equals(event) && !dialogShowing) {//网络已断开
            dialogShowing = true;
            dialog = DialogHelper2.showCancelDialog(activity, new DialogHelper2.ActionListener() {
                @Override
                public void onAction() {
                    // Dismisses through the saved field and clears the flag, so the next
                    // disconnection can show a dialog again.
                    dialog.dismiss();
                    dialogShowing = false;
                }
            });
        } else if (DeviceInfo.EVENT_HIDE_VIDEO.equals(event)) {//隐藏视频
            Logger.debug("test ============隐藏视频================");
            // INVISIBLE hides the video surface but keeps its layout space, so the list does not
            // shift.
            surfaceView.setVisibility(View.INVISIBLE);
        } else if (DeviceInfo.EVENT_SHOW_VIDEO.equals(event)) {//显示视频
            Logger.debug("test ============显示视频================");
            surfaceView.setVisibility(View.VISIBLE);
        } else if (DeviceInfo.EVENT_RUN_SINGLE_TASK.equals(event)) {//单例（每次只执行一个任务）模式单个任务执行中
            Logger.debug("test ============单例显示重置================");
            // Both run events record themselves in lastEvent, make the surface visible, then
            // start, because startVideoPlayback decides only from lastEvent.
            lastEvent = event;
            surfaceView.setVisibility(View.VISIBLE);
            startVideoPlayback();
        } else if (DeviceInfo.EVENT_RUN_ALL_TASKS.equals(event)) {//执行单个组中所有任务的事件
            Logger.debug("test ============全部显示重置================");
            lastEvent = event;
            surfaceView.setVisibility(View.VISIBLE);
            startVideoPlayback();
        }
    }

    /**
     * Set only when the network dialog is shown, and cleared only by its action listener.
     */
    private boolean dialogShowing = false;

    /***
     * 执行组内所有任务或者单个任务
     */
    private void startVideoPlayback() {
        // A group run starts at task index 0 and is given the SurfaceView itself for playback.
        if (DeviceInfo.EVENT_RUN_ALL_TASKS.equals(lastEvent)) {//执行组内所有任务
            player = new NetTestTaskManager(activity, packageDataList.get(groupPosition).getPack(), 0, surfaceView.getHolder());
            player.startAllTasks(surfaceView);
        } else if (DeviceInfo.EVENT_RUN_SINGLE_TASK.equals(lastEvent)) {//执行单个任务
            // A single run converts the row position to a task index, so child row 2 starts task
            // index 1.
            player = new NetTestTaskManager(activity, packageDataList.get(groupPosition).getPack(), childPosition - 1, surfaceView.getHolder());
            player.startSingleTask();
        }
    }

    /**
     * Recounts stored results for the task named in the event, then redraws the list so report
     * labels update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEvent(TaskEvent event) {//用于更新UI
        // Scans every package and task without stopping at the first match, so every task sharing
        // the id is updated.
        for (CheckAndDownTestPackageRspBean.Data d : packageDataList) {
            for (CheckAndDownTestPackageRspBean.Task t : d.getPack().getTasks()) {
                if (t.getTask_id().equals(event.taskId)) {
                    // Uses the record store that matches the task type; a null result counts as
                    // zero, and an unknown type keeps its old count.
                    switch (t.getType()) {
                        case 1:  //Broadband Access
                        {
                            // Runs on the main thread because of ThreadMode.MAIN, unlike the
                            // load-time counting done in a background task.
                            List<com.lannoto.dao.bean.NetworkTestResult> list = WirelessRecordDao.queryByTaskId(t.getTask_id());
                            if (list == null) {
                                t.setCheckNum(0);
                            } else {
                                t.setCheckNum(list.size());
                            }
                            break;
                        }
                        case 2: //Browser access
                        {
                            List<com.lannoto.dao.bean.WebBrowseResult> list = WebBrowseRecordDao.queryByTaskId(t.getTask_id());
                            if (list == null) {
                                t.setCheckNum(0);
                            } else {
                                t.setCheckNum(list.size());
                            }
                            break;
                        }
                        case 3: //Streaming Media Access
                        {
                            List<com.lannoto.dao.bean.WebVideoResult> list = WebVideoRecordDao.queryByTaskId(t.getTask_id());
                            if (list == null) {
                                t.setCheckNum(0);
                            } else {
                                t.setCheckNum(list.size());
                            }

                            break;
                        }
                        case 4: //Download Access
                        {
                            List<com.lannoto.dao.bean.NetworkTestResult2> list = WebDownloadRecordDao.queryByTaskId(t.getTask_id());
                            if (list == null) {
                                t.setCheckNum(0);
                            } else {
                                t.setCheckNum(list.size());
                            }
                            break;
                        }
                        case 5: //Ping Access
                        {
                            List<com.lannoto.dao.bean.PingResult> list = PingRecordDao.queryByTaskId(t.getTask_id());
                            if (list == null) {
                                t.setCheckNum(0);
                            } else {
                                t.setCheckNum(list.size());
                            }
                            break;
                        }
                        default:
                            break;
                    }

                }
            }
        }

        // Redraws all rows, which refreshes the counts in the report button labels.
        adapter.notifyDataSetChanged();

    }


    /**
     * Requests the test packages for the device's last known location and operator, then fills the
     * list once counts are known.
     */
    private void loadTaskList() {
        CheckTestPackageReqBean req = new CheckTestPackageReqBean();
        // Sends an empty package id list with every request.
        req.setP_ids(new ArrayList<>());
        // Each location field falls back to an empty string, and the operator to 0, when no IP
        // info is held yet.
        String city = AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_city();
        String county = AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_county();
        int operator = AppContextHolder.ipInfo == null ? 0 : AppContextHolder.ipInfo.getRet().getC_operator();
        String provice = AppContextHolder.ipInfo == null ? "" : AppContextHolder.ipInfo.getRet().getC_provice();
        req.setC_city(city);
        req.setC_county(county);
        req.setC_operator(operator);
        req.setC_province(provice);

        // The observer below handles the reply; onComplete does nothing, and the list is updated
        // only in onError or onNext.
        SpeedTestApi.getInstance().
                checkAndDownTestPackage(new BaseObserver<CheckAndDownTestPackageRspBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the refresh animation and marks no more data even on failure, so
                        // the pull indicator does not stay visible; the current list is left as it
                        // is.
                        taskList.refreshComplete();
                        taskList.setNoMore(true);
                        Logger.debug("error:=================" + e.getMessage());
                        Toast.makeText(AppContextHolder.getContext(), "网络异常", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(final CheckAndDownTestPackageRspBean response) {
                        // Status 0 means a usable reply; any other status ends the refresh and
                        // empties the list.
                        if (response.getRet().getStatus() == 0) {
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    // Counts stored results for each task on a worker thread,
                                    // writing checkNum onto the response objects before they are
                                    // put into packageDataList.
                                    for (CheckAndDownTestPackageRspBean.Data d : response.getRet().getTasks_data()) {
                                        for (CheckAndDownTestPackageRspBean.Task t : d.getPack().getTasks()) {
                                            // The same type-to-store mapping as
                                            // resultEvent(TaskEvent): null results count as zero
                                            // and unknown types are left as they are.
                                            switch (t.getType()) {
                                                case 1:  //Broadband Access
                                                {
                                                    List<NetworkTestResult> list = WirelessRecordDao.queryByTaskId(t.getTask_id());
                                                    if (list == null) {
                                                        t.setCheckNum(0);
                                                    } else {
                                                        t.setCheckNum(list.size());
                                                    }
                                                    break;
                                                }
                                                case 2: //Browser access
                                                {
                                                    List<com.lannoto.dao.bean.WebBrowseResult> list = WebBrowseRecordDao.queryByTaskId(t.getTask_id());
                                                    if (list == null) {
                                                        t.setCheckNum(0);
                                                    } else {
                                                        t.setCheckNum(list.size());
                                                    }
                                                    break;
                                                }
                                                case 3: //Streaming Media Access
                                                {
                                                    List<WebVideoResult> list = WebVideoRecordDao.queryByTaskId(t.getTask_id());
                                                    if (list == null) {
                                                        t.setCheckNum(0);
                                                    } else {
                                                        t.setCheckNum(list.size());
                                                    }

                                                    break;
                                                }
                                                case 4: //Download Access
                                                {
                                                    List<NetworkTestResult2> list = WebDownloadRecordDao.queryByTaskId(t.getTask_id());
                                                    if (list == null) {
                                                        t.setCheckNum(0);
                                                    } else {
                                                        t.setCheckNum(list.size());
                                                    }
                                                    break;
                                                }
                                                case 5: //Ping Access
                                                {
                                                    List<PingResult> list = PingRecordDao.queryByTaskId(t.getTask_id());
                                                    if (list == null) {
                                                        t.setCheckNum(0);
                                                    } else {
                                                        t.setCheckNum(list.size());
                                                    }
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }

                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    // Runs on the main thread, so the shared list is cleared and
                                    // refilled in place only after every count is set.
                                    packageDataList.clear();
                                    packageDataList.addAll(response.getRet().getTasks_data());
                                    // The adapter is created in onCreate, so this normally only
                                    // notifies; the null branch would attach a fresh one.
                                    if (adapter == null) {
                                        adapter = new TaskAdapter();
                                        taskList.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Ends the refresh and marks no more data, since load-more is
                                    // not used.
                                    taskList.refreshComplete();
                                    taskList.setNoMore(true);
                                }
                            }.execute();
                        } else {
                            taskList.refreshComplete();
                            taskList.setNoMore(true);
                            // Clearing before notify makes a non-zero status show an empty list
                            // instead of stale packages.
                            packageDataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }


                }, req);

    }


}
