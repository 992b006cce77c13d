/*
 * Runs a package of network tests one at a time and then uploads the stored results. startAllTasks
 * or startSingleTask groups the package's tasks into per-type lists of state beans in taskMap. A
 * dispatcher then starts the first unfinished bean with a tester for its type, created on first
 * use. Beans posted back on the EventBus reach resultEvent, which turns finished ones into a
 * database record plus an AppLog entry and dispatches the next bean. When nothing is left, a
 * Handler chain uploads broadband, web browse, web video, ping and file download records in that
 * order, each step sent from the previous step's onFinish or at once when that step has no
 * records.
 */
package app.speedtest3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.Toast;

import com.lannoto.base_task.bean.DownloadStateBean;
import com.lannoto.base_task.bean.NetworkStateBean;
import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.base_task.bean.TaskStateBean;
import com.lannoto.base_task.bean.VideoPlayStateBean;
import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.dao.bean.NetworkTestResult2;
import com.lannoto.dao.bean.PingResult;
import com.lannoto.dao.bean.WebBrowseResult;
import com.lannoto.dao.bean.WebVideoResult;
import com.lannoto.net.http.entity.CheckAndDownTestPackageRspBean;
import com.lannoto.net.http.entity.IpInfoRspBean;
import com.lannoto.net.http.entity.UploadBroadbandAccessReqBean;
import com.lannoto.net.http.entity.UploadBroadbandAccessRspBean;
import com.lannoto.net.http.entity.UploadPingReqBean;
import com.lannoto.net.http.entity.UploadPingRspBean;
import com.lannoto.net.http.entity.UploadWebBrowseReqBean;
import com.lannoto.net.http.entity.UploadWebBrowseRspBean;
import com.lannoto.net.http.entity.UploadWebDownLoadReqBean;
import com.lannoto.net.http.entity.UploadWebDownLoadRspBean;
import com.lannoto.net.http.entity.UploadWebVideoReqBean;
import com.lannoto.net.http.entity.UploadWebVideoRspBean;
import com.raldenia.activity.TaskActivity;

import app.permission.DialogHelper2;
import app.permission.Logger;
import app.speedtest.SpeedTester;
import app.speedtest.UploadTester;
import app.speedtest.net.SpeedTestApi;
import app.constants.DeviceInfo;
import app.permission.NetworkUtils;
import app.tcpping.TcpingTask;
import app.syvoza.VideoPlayProbe;
import com.lannoto.AppContextHolder;
import download.FileDownloader;
import observer.BaseObserver;
import dao.WirelessRecordDao;
import dao.PingRecordDao;
import dao.TaskRecordDao;
import dao.WebBrowseRecordDao;
import dao.WebDownloadRecordDao;
import dao.WebVideoRecordDao;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.permission.Logger;
import obbezo.WebPageTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * An instance serves one run. The constructor registers it with the default EventBus, and only the
 * all-done branch of resultEvent unregisters it. The handler field uses the no-argument Handler
 * constructor, so the object must be built on a thread that has a Looper, and every upload step
 * then runs on that thread.
 */
public class NetTestTaskManager {

    /**
     * Set true only by startAllTasks and cleared by stop or by the all-done branch of resultEvent;
     * while it is true, each accepted result event redraws the progress dialog with the bean's
     * position.
     */
    private boolean running = false;

    /**
     * Set by startAllTasks so that the first dispatch shows the opening progress dialog at
     * position 1; the dispatcher clears it, so that opening dialog appears once per run.
     */
    private boolean pendingStart = false;

    /**
     * Taken from pack.getTasks().size(), so it also counts tasks whose type matches no case;
     * passed to the progress dialog together with the position and reset to 0 by stop and at
     * completion.
     */
    private int taskCount = 0;

    private boolean started = false;

    /**
     * In startSingleTask this is the task at taskIndex; after startAllTasks it is the last task of
     * the package, because the grouping loop overwrites it on every pass.
     */
    private CheckAndDownTestPackageRspBean.Task currentTask;

    /**
     * Once stop sets this, both dispatchers return false without starting anything. If another
     * result event still arrives, resultEvent finds nothing to dispatch and runs its completion
     * branch.
     */
    private boolean stopped = false;
    /**
     * Millis of the latest accepted result event; written as a string into both the record's and
     * the AppLog's signCode so that the two rows share a key.
     */
    private long startTime = 0;
    /**
     * Holds whichever dialog was shown last: the interrupt dialog from startSingleTask or a
     * progress dialog from showDlg. Only this one is dismissed at completion.
     */
    private Dialog dialog;
    /**
     * Supplies the task list to both start methods and the pack id written into every stored
     * record.
     */
    private CheckAndDownTestPackageRspBean.Pack pack;
    /**
     * Each tester is created the first time a bean of its kind is dispatched and is reused for
     * later beans; stop cancels whichever testers exist. This one runs network beans whose down
     * state is 0.
     */
    private SpeedTester wirelessTester;
    /**
     * Runs network beans whose down state is nonzero.
     */
    private UploadTester wirelessDownTester;
    /**
     * Bound to the surface of whichever dispatcher creates it first: the SurfaceView's holder in
     * runNextTask or the constructor's surfaceHolder in dispatchNextTask.
     */
    private VideoPlayProbe mediaTester;
    private TcpingTask pingTester;
    /**
     * Built on a new WebView made from the application context, not the activity.
     */
    private WebPageTimer webViewTester;
    private FileDownloader fileDownTester;
    /**
     * Holder passed to the constructor; used when dispatchNextTask creates the video tester.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Maps a type key to the beans of that type in task order. It is a Gson LinkedTreeMap, so
     * iteration follows the order in which each key was first inserted. All unfinished beans of
     * the first type seen therefore run before any bean of the next type.
     */
    private Map<String, List<TaskStateBean>> taskMap;
    /**
     * Owner of every dialog shown by this class.
     */
    private Activity activity;

    /**
     * Gives the 1-based position of the first bean named taskName, counting across all lists in
     * map order. With {WRIELESS:[a,b], PING:[c]}, c yields 3, and a name that is absent yields the
     * total plus one, here 4. With duplicate names the earlier bean wins. A null taskName throws
     * NullPointerException as soon as one bean exists.
     */
    private int findPos(String taskName)
    {
        int t = 1;
        Iterator<Map.Entry<String, List<TaskStateBean>>> iterator = taskMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String, List<TaskStateBean>> next = iterator.next();
            List<TaskStateBean> value = next.getValue();
            for(TaskStateBean bean:value)
            {
                if(taskName.equals(bean.s_name))
                {
                    return t;
                }
                // The counter keeps running across lists, so positions continue from one type to
                // the next instead of restarting at 1.
                t++;

            }
        }
        return t;

    }
    /**
     * Does nothing unless running is true, so a single-task run never draws a progress dialog.
     * Otherwise it turns the type key into its display label and shows a new progress dialog whose
     * action calls stop through dialogCallback. The dialog field then points to this newest
     * dialog. An unknown key passes a null label.
     */
    private void showDlg(String taskName,String taskType,String taskCategory,int pos)
    {
        if(running) {
            String taskTypeName = getTaskTypeName(taskType);

            dialog = DialogHelper2.showProgressDialog(activity, "正在执行...", taskName, taskTypeName, taskCategory, taskCount, pos, dialogCallback);
        }
    }

    /**
     * Index into pack.getTasks() used only by startSingleTask; an index out of range throws from
     * List.get.
     */
    private int taskIndex;

    /**
     * Registers with EventBus at once, so every TaskStateBean posted after construction reaches
     * resultEvent, even before a start method is called.
     */
    public NetTestTaskManager(Activity activity,CheckAndDownTestPackageRspBean.Pack pack, int taskIndex, SurfaceHolder surfaceHolder) {
        this.activity=activity;
        this.pack = pack;
        this.taskIndex = taskIndex;
        this.surfaceHolder=surfaceHolder;
        EventBus.getDefault().register(this);
    }

    /**
     * Shared action for the progress dialogs; it calls stop, which cancels every tester that has
     * been created.
     */
    DialogHelper2.ActionListener dialogCallback = new DialogHelper2.ActionListener() {
        @Override
        public void onAction() {
            stop();
        }
    };
    /**
     * Dispatcher used only by startAllTasks for the first test. It differs from dispatchNextTask
     * only in the video case: it builds the tester from the caller's SurfaceView and posts no
     * start code. It returns true when it started a test, and false when stopped or when every
     * bean is finished.
     */
    private boolean runNextTask(SurfaceView view)
    {
        if(stopped)
        {
            return false;
        }
        // Set when a tester is started; checked after each map entry so that the outer loop stops
        // once one test is running.
        final boolean[] result = {false};
        started=true;

        // First dispatch of a full run: the progress dialog shows the first bean of the first type
        // at position 1, whether or not that bean is already finished.
        if(running&&pendingStart)
        {
            if(taskMap.entrySet().size()>0) {
                pendingStart=false;
                List<TaskStateBean> taskStateBeans=null;
                String type="";

                // Only the first entry is kept; later iterations leave the chosen list and type
                // untouched.
                for (Map.Entry<String, List<TaskStateBean>> entry : taskMap.entrySet()) {
                    if(taskStateBeans==null){
                        taskStateBeans=entry.getValue();
                        type=entry.getKey();
                    }

                }
                if(taskStateBeans!=null) {
                    Logger.debug("AppTaskManager","当前执行任务为：===" + taskStateBeans.get(0).s_name);
                    showDlg(taskStateBeans.get(0).s_name,type,taskStateBeans.get(0).s_category,1);
                }
            }

        }
        // Scans types in map order and starts the first unfinished bean found. Each case starts at
        // most one test and then breaks, so a call launches zero or one test.
        for (Map.Entry<String, List<TaskStateBean>> entry : taskMap.entrySet()) {
            List<TaskStateBean> taskStateBeans = entry.getValue();
            String type = entry.getKey();
            switch (type)
            {
                // A network bean is not marked finished when it is started, so later dispatches
                // pick the same bean again and route it by its down state until its tester
                // finishes it.
                case "WRIELESS":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        NetworkStateBean stateBean = (NetworkStateBean) bean;
                        IpInfoRspBean ipInfoRspBean = AppContextHolder.ipInfo;
                        // When the cached IP info carries a nonzero operator, that number replaces
                        // the bean's category as a decimal string; for example, operator 3 becomes
                        // "3". An operator of 0 keeps the category from the task.
                        if (ipInfoRspBean != null) {
                            if (ipInfoRspBean.getRet() != null  && AppContextHolder.ipInfo.getRet().getC_operator()!=0) {
                                stateBean.s_category = AppContextHolder.ipInfo.getRet().getC_operator() + "";
                            }
                        }
                        // Down state 0 goes to SpeedTester and any other value goes to
                        // UploadTester. The start time is stamped only in this branch, so it
                        // records the moment the first phase began.
                        if (stateBean.getDownState() == 0) {
                            if (wirelessTester == null)
                                wirelessTester = new SpeedTester();

                            stateBean.startTestTime = ""+ System.currentTimeMillis();
                            // resultEvent ignores beans whose msg_type is not 2, so this value is
                            // what lets the bean's later result be processed.
                            stateBean.msg_type = 2;
                            wirelessTester.start3(stateBean);
                            result[0] = true;

                            // Leaves the bean loop; the switch break and the result check below
                            // then end the outer loop as well.
                            break;
                        } else {
                            if (wirelessDownTester == null)
                                wirelessDownTester = new UploadTester();
                            stateBean.msg_type = 2;
                            wirelessDownTester.startTest(stateBean);
                            result[0] = true;
                            break;
                        }
                    }


                    break;
                case "WEBVIEW_LOAD":
                    // The list is walked by index so that each bean can be told whether it sits
                    // last in its type's list.
                    for(int i = 0; i < taskStateBeans.size(); i++) {
                        WebViewStateBean stateBean = (WebViewStateBean) taskStateBeans.get(i);
                        if (stateBean.isFinish) {
                            continue;
                        }
                        // End is decided by position, not by how many beans remain unfinished. In
                        // a list of three, only the bean at index 2 gets true, even when it is the
                        // only unfinished one.
                        if (i == taskStateBeans.size() - 1) {
                            stateBean.setEnd(true);
                        } else {
                            stateBean.setEnd(false);
                        }
                        if (webViewTester == null)
                            webViewTester = new WebPageTimer(new WebView(AppContextHolder.getContext()), AppContextHolder.getContext());
                        stateBean.startTestTime = ""+ System.currentTimeMillis();
                        stateBean.msg_type = 2;
                        webViewTester.startTest(stateBean);
                        result[0] = true;
                        break;
                    }

                    break;
                case "MEDIA_LOAD":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        VideoPlayStateBean stateBean = (VideoPlayStateBean) bean;
                        // The tester takes view.getHolder(), so view must be non-null if a video
                        // bean is the first one dispatched from here.
                        if (mediaTester == null)
                            mediaTester = new VideoPlayProbe(AppContextHolder.getContext(), view.getHolder());

                        stateBean.startTestTime = ""+ System.currentTimeMillis();
                        stateBean.msg_type = 2;
                        mediaTester.runTest(stateBean);
                        result[0] = true;
                        break;

                    }

                    break;
                case "FILE_DOWN":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        DownloadStateBean stateBean = (DownloadStateBean) bean;
                        // The download tester is built from the application context once and
                        // reused for each later download bean.
                        if (fileDownTester == null) {
                            fileDownTester = new FileDownloader(AppContextHolder.getContext());
                        }
                        stateBean.startTestTime = ""+ System.currentTimeMillis();
                        stateBean.msg_type = 2;
                        fileDownTester.startTask(stateBean);
                        result[0] = true;
                        break;
                    }


                    break;
                case "PING":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        PingStateBean stateBean = (PingStateBean) bean;
                        // One TcpingTask serves every ping bean in the run.
                        if (pingTester == null) {
                            pingTester = new TcpingTask();
                        }
                        stateBean.startTestTime = ""+ System.currentTimeMillis();
                        stateBean.msg_type = 2;
                        pingTester.runTest(stateBean);
                        result[0] = true;
                        break;
                    }


                    break;
            }
            if(result[0])
            {
                break;
            }
        }
        return result[0];
    }
    // 启动下一个未完成的任务，没有则返回false
    private boolean dispatchNextTask()
    {
        if(stopped)
        {
            return false;
        }
        final boolean[] result = {false};
        started=true;

        if(running&&pendingStart)
        {
            if(taskMap.entrySet().size()>0) {
                pendingStart=false;
                List<TaskStateBean> taskStateBeans=null;
                String type="";

                for (Map.Entry<String, List<TaskStateBean>> entry : taskMap.entrySet()) {
                    if(taskStateBeans==null){
                        taskStateBeans=entry.getValue();
                        type=entry.getKey();
                    }
                }
                if(taskStateBeans!=null) {
                    Logger.debug("AppTaskManager","当前执行任务为：===" + taskStateBeans.get(0).s_name);
                    showDlg(taskStateBeans.get(0).s_name,type,taskStateBeans.get(0).s_category,1);
                }
            }

        }
        // Same scan as in runNextTask: types in map order, the first unfinished bean in each list,
        // and at most one test started per call.
        for (Map.Entry<String, List<TaskStateBean>> entry : taskMap.entrySet()) {
            List<TaskStateBean> taskStateBeans = entry.getValue();
            String type = entry.getKey();
            switch (type)
            {
                case "WRIELESS":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        NetworkStateBean data = (NetworkStateBean) bean;
                        IpInfoRspBean ipInfoRspBean = AppContextHolder.ipInfo;
                        if (ipInfoRspBean != null) {
                            if (ipInfoRspBean.getRet() != null  && AppContextHolder.ipInfo.getRet().getC_operator()!=0) {
                                data.s_category = AppContextHolder.ipInfo.getRet().getC_operator() + "";
                            }
                        }
                        // Same two-phase routing as in runNextTask. Here the single break after
                        // both branches leaves the bean loop whichever tester was chosen.
                        if (data.getDownState() == 0) {
                            if (wirelessTester == null)
                                wirelessTester = new SpeedTester();

                            data.startTestTime = ""+ System.currentTimeMillis();
                            data.msg_type = 2;
                            wirelessTester.start3(data);
                            result[0] = true;

                        } else {
                            if (wirelessDownTester == null)
                                wirelessDownTester = new UploadTester();
                            data.msg_type = 2;
                            wirelessDownTester.startTest(data);
                            result[0] = true;
                        }
                        break;
                    }


                    break;
                case "WEBVIEW_LOAD":
                    for(int i = 0; i < taskStateBeans.size(); i++) {
                        WebViewStateBean data = (WebViewStateBean) taskStateBeans.get(i);
                        if (data.isFinish) {
                            continue;
                        }
                        // End is set by list index, so only the bean stored last in its list
                        // reports true.
                        if (i == taskStateBeans.size() - 1) {
                            data.setEnd(true);
                        } else {
                            data.setEnd(false);
                        }
                        if (webViewTester == null)
                            webViewTester = new WebPageTimer(new WebView(AppContextHolder.getContext()), AppContextHolder.getContext());
                        data.startTestTime = ""+ System.currentTimeMillis();
                        data.msg_type = 2;
                        webViewTester.startTest(data);
                        result[0] = true;
                        break;
                    }

                    break;
                case "MEDIA_LOAD":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        // Posted on every video dispatch, before the tester is created or started.
                        EventBus.getDefault().post(DeviceInfo.CODE_101012);
                        VideoPlayStateBean data = (VideoPlayStateBean) bean;
                        if (mediaTester == null)
                            mediaTester = new VideoPlayProbe(AppContextHolder.getContext(), surfaceHolder);

                        data.startTestTime = ""+ System.currentTimeMillis();
                        data.msg_type = 2;
                        mediaTester.runTest(data);
                        result[0] = true;
                        break;

                    }

                    break;
                case "FILE_DOWN":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        DownloadStateBean data = (DownloadStateBean) bean;
                        if (fileDownTester == null) {
                            fileDownTester = new FileDownloader(AppContextHolder.getContext());
                        }
                        data.startTestTime = ""+ System.currentTimeMillis();
                        data.msg_type = 2;
                        fileDownTester.startTask(data);
                        result[0] = true;
                        break;
                    }


                    break;
                case "PING":
                    for(TaskStateBean bean:taskStateBeans) {
                        if (bean.isFinish) {
                            continue;
                        }
                        PingStateBean data = (PingStateBean) bean;
                        if (pingTester == null) {
                            pingTester = new TcpingTask();
                        }
                        data.startTestTime = ""+ System.currentTimeMillis();
                        data.msg_type = 2;
                        pingTester.runTest(data);
                        result[0] = true;
                        break;
                    }


                    break;
            }
            if(result[0])
            {
                break;
            }
        }
        return result[0];
    }


    /**
     * First upload step. It maps every stored network record to a request item and sends them all
     * in one request. A response in onNext clears the stored records, and onFinish queues the web
     * browse step. With no stored records it queues that step directly and sends nothing.
     */
    private void submitBroadbandAccess() {


        BaseObserver<UploadBroadbandAccessRspBean> observer = new BaseObserver<UploadBroadbandAccessRspBean>() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(SUBMIT_WEB_BROWSE);
            }

            @Override
            public void onNext(UploadBroadbandAccessRspBean uploadBroadbandAccessRspBean) {
                WirelessRecordDao.clear();
            }

            // Records are deleted only in onNext, so a failed request leaves them stored.
            @Override
            public void onError(Throwable e) {
            }
        };


        // A null list and an empty list both skip the request.
        List<NetworkTestResult> bean = WirelessRecordDao.getRecords();
        if (bean != null && bean.size() > 0) {
            List<UploadBroadbandAccessReqBean.Data> results = new ArrayList<>();
            for (NetworkTestResult result : bean) {
                UploadBroadbandAccessReqBean.Data data = new UploadBroadbandAccessReqBean.Data();
                data.setC_city(result.getC_city());
                data.setC_county(result.getC_county());
                data.setC_ip(result.getC_ip());
                data.setC_operators(result.getC_operators());
                data.setC_provice(result.getC_provice());
                data.setCode(result.getCode());
                data.setDns_time(result.getDns_time());
                data.setMax_down_rate(result.getMax_down_rate());
                data.setMax_up_rate(result.getMax_up_rate());
                data.setPack_id(result.getPack_id());
                data.setTask_id(result.getTask_id());
                data.setS_ip(result.getS_ip());
                data.setS_logo(result.getS_logo());
                data.setS_name(result.getS_name());
                data.setS_id(result.getS_id());
                data.setS_urll(result.getS_urll());
                data.setSign_down_rate(result.getSign_down_rate());
                data.setSvg_down_rate(result.getSvg_down_rate());
                data.setSvg_up_rate(result.getSvg_up_rate());
                data.setTest_time(result.getTest_time());
                data.setPing_max_time(result.getPing_max_time());
                data.setPing_min_time(result.getPing_min_time());
                data.setPing_svg_time(result.getPing_svg_time());
                // Two fields are renamed on the way out: address is sent as location and
                // lightsignal as signal. signCode, states and c_network are not sent.
                data.setLocation(result.getAddress());
                data.setSignal(result.getLightsignal());
                data.setRsrp(result.getRsrp());
                data.setLongitude(result.getLongitude());
                data.setLatitude(result.getLatitude());
                results.add(data);
            }
            UploadBroadbandAccessReqBean reqBean = new UploadBroadbandAccessReqBean();
            reqBean.setData(results);

            SpeedTestApi.getInstance().uploadBroadbandAccess(observer, reqBean);
        } else {
            handler.sendEmptyMessage(SUBMIT_WEB_BROWSE);
        }
    }


    /**
     * Fourth upload step. It sends all stored ping records in one request, clears them on a
     * response and then queues the file download step.
     */
    private void submitPing() {


        BaseObserver<UploadPingRspBean> observer = new BaseObserver<UploadPingRspBean>() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(SUBMIT_DOWNLOAD_FILE);
            }

            @Override
            public void onNext(UploadPingRspBean uploadPingRspBean) {
                PingRecordDao.clear();
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        // A null or empty record list skips the request and goes straight to the file download
        // step.
        List<PingResult> bean = PingRecordDao.getRecords();
        if (bean != null && bean.size() > 0) {
            List<UploadPingReqBean.Info> infos = new ArrayList<>();
            for (PingResult result : bean) {
                UploadPingReqBean.Info info = new UploadPingReqBean.Info();
                info.setC_city(result.getC_city());
                info.setC_county(result.getC_county());
                info.setC_ip(result.getC_ip());
                // The request's operator field is filled from the record's c_operators, which
                // resultEvent stores as the operator number turned into a string.
                info.setC_operator(result.getC_operators());
                info.setC_provice(result.getC_provice());
                info.setCode(result.getCode());
                info.setPack_id(result.getPack_id());
                info.setTask_id(result.getTask_id());
                info.setS_ip(result.getS_ip());
                info.setS_logo(result.getS_logo());
                info.setS_name(result.getS_name());
                info.setS_id(result.getS_id());
                info.setTest_time(result.getTest_time());
                info.setMax_time(result.getMax_time());
                info.setMin_time(result.getMin_time());
                info.setSvg_time(result.getSvg_time());
                info.setMdev_time(result.getMdev_time());
                info.setLoss(result.getLoss());
                infos.add(info);
            }
            UploadPingReqBean reqBean = new UploadPingReqBean();
            reqBean.setDatas(infos);

            SpeedTestApi.getInstance().uploadPing(observer, reqBean);
        } else {
            handler.sendEmptyMessage(SUBMIT_DOWNLOAD_FILE);
        }
    }


    /**
     * Second upload step. It sends the stored web browse records, clears them on a response and
     * then queues the web video step.
     */
    private void submitWebBrowse() {


        BaseObserver<UploadWebBrowseRspBean> observer = new BaseObserver<UploadWebBrowseRspBean>() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(SUBMIT_WEB_VIDEO);
            }

            @Override
            public void onNext(UploadWebBrowseRspBean uploadWebBrowseRspBean) {
                WebBrowseRecordDao.clear();
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        // A null or empty list skips the request and goes straight to the web video step.
        List<WebBrowseResult> bean = WebBrowseRecordDao.getRecords();
        if (bean != null && bean.size() > 0) {
            List<UploadWebBrowseReqBean.Info> lists = new ArrayList<>();
            for (WebBrowseResult result : bean) {
                UploadWebBrowseReqBean.Info data = new UploadWebBrowseReqBean.Info();
                data.setC_city(result.getC_city());
                data.setC_county(result.getC_county());
                data.setC_ip(result.getC_ip());
                data.setC_operator(result.getC_operators());
                data.setC_provice(result.getC_provice());
                data.setCode(result.getCode());
                data.setDns_time(result.getDns_time());
                data.setPack_id(result.getPack_id());
                data.setTask_id(result.getTask_id());
                data.setS_ip(result.getS_ip());
                data.setS_logo(result.getS_logo());
                data.setS_name(result.getS_name());
                data.setS_id(result.getS_id());
                data.setTest_time(result.getTest_time());
                data.setScreen_rsp_time(result.getScreen_rsp_time());
                data.setPage_rsp_time(result.getPage_rsp_time());
                data.setPage_down_rate(result.getPage_down_rate());
                data.setDns_resolution_is_successful(result.getDns_resolution_is_successful());
                data.setFirst_packet_delay(result.getFirst_packet_delay());
                data.setTcp_connection_delay(result.getTcp_connection_delay());
                lists.add(data);
            }
            UploadWebBrowseReqBean reqBean = new UploadWebBrowseReqBean();
            reqBean.setData(lists);

            SpeedTestApi.getInstance().uploadWebBrowse(observer, reqBean);
        } else {
            handler.sendEmptyMessage(SUBMIT_WEB_VIDEO);
        }
    }


    /**
     * Last upload step. It sends the stored download records, clears them on a response and then
     * queues SUBMIT_FINISH, which only logs.
     */
    private void submitFileDown() {


        BaseObserver<UploadWebDownLoadRspBean> observer = new BaseObserver<UploadWebDownLoadRspBean>() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(SUBMIT_FINISH);
            }

            @Override
            public void onNext(UploadWebDownLoadRspBean uploadWebDownLoadRspBean) {
                WebDownloadRecordDao.clear();
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        // A null or empty list skips the request and queues SUBMIT_FINISH at once.
        List<NetworkTestResult2> bean = WebDownloadRecordDao.getRecords();
        if (bean != null && bean.size() > 0) {
            List<UploadWebDownLoadReqBean.Info> lists = new ArrayList<>();
            for (NetworkTestResult2 result : bean) {
                UploadWebDownLoadReqBean.Info data = new UploadWebDownLoadReqBean.Info();
                data.setC_city(result.getC_city());
                data.setC_county(result.getC_county());
                data.setC_ip(result.getC_ip());
                data.setC_operator(result.getC_operators());
                data.setC_provice(result.getC_provice());
                data.setCode(result.getCode());
                data.setDns_time(result.getDns_time());
                data.setPack_id(result.getPack_id());
                data.setTask_id(result.getTask_id());
                data.setS_ip(result.getS_ip());
                data.setS_logo(result.getS_logo());
                data.setS_name(result.getS_name());
                data.setS_id(result.getS_id());

                data.setTest_time(result.getTest_time());
                data.setDns_time(result.getDns_time());
                data.setMax_down_rate(result.getMax_down_rate());
                data.setUseful_down_rate(result.getUseful_down_rate());
                lists.add(data);
            }
            UploadWebDownLoadReqBean reqBean = new UploadWebDownLoadReqBean();
            reqBean.setDatas(lists);

            SpeedTestApi.getInstance().uploadWebDownLoadResource(observer, reqBean);
        } else {
            handler.sendEmptyMessage(SUBMIT_FINISH);
        }
    }

    /**
     * Third upload step. It sends the stored video records, clears them on a response and then
     * queues the ping step.
     */
    private void submitWebVideo() {


        BaseObserver<UploadWebVideoRspBean> observer = new BaseObserver<UploadWebVideoRspBean>() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(SUBMIT_PING);
            }

            @Override
            public void onNext(UploadWebVideoRspBean uploadWebVideoRspBean) {
                WebVideoRecordDao.clear();
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        // A null or empty list skips the request and goes straight to the ping step.
        List<WebVideoResult> bean = WebVideoRecordDao.getRecords();
        if (bean != null && bean.size() > 0) {
            List<UploadWebVideoReqBean.Info> infos = new ArrayList<>();
            for (WebVideoResult result : bean) {
                UploadWebVideoReqBean.Info info = new UploadWebVideoReqBean.Info();
                info.setC_city(result.getC_city());
                info.setC_county(result.getC_county());
                info.setC_ip(result.getC_ip());
                info.setC_operators(result.getC_operators());
                info.setC_provice(result.getC_provice());
                info.setCode(result.getCode());
                info.setDns_time(result.getDns_time());
                info.setPack_id(result.getPack_id());
                info.setTask_id(result.getTask_id());
                info.setS_ip(result.getS_ip());
                info.setS_logo(result.getS_logo());
                info.setS_name(result.getS_name());
                info.setS_id(result.getS_id());
                info.setTest_time(result.getTest_time());
                info.setDns_time(result.getDns_time());
                info.setSvg_down_rate(result.getSvg_down_rate());
                info.setPause_frequen(result.getPause_frequen());
                info.setBuffer_ratio(result.getBuffer_ratio());
                info.setDns_resolution_is_successful(result.getDns_resolution_is_successful());
                info.setFirst_packet_delay(result.getFirst_packet_delay());
                info.setTcp_connection_delay(result.getTcp_connection_delay());
                infos.add(info);
            }
            UploadWebVideoReqBean reqBean = new UploadWebVideoReqBean();
            reqBean.setDatas(infos);

            SpeedTestApi.getInstance().uploadWebVideoResource(observer, reqBean);
        } else {
            handler.sendEmptyMessage(SUBMIT_PING);
        }
    }
    /**
     * Message codes for the upload chain. The chain runs from 1 to 6 because each step's onFinish,
     * or its branch for an empty list, sends the next code: broadband, web browse, web video,
     * ping, file download, then finish.
     */
    final static int SUBMIT_BROAD_ACCESS = 1;
    final static int SUBMIT_WEB_BROWSE = 2;
    final static int SUBMIT_WEB_VIDEO = 3;
    final static int SUBMIT_PING = 4;
    final static int SUBMIT_DOWNLOAD_FILE = 5;
    final static int SUBMIT_FINISH = 6;

    /**
     * Runs each upload step on the thread that built this object. Each step only queues the next
     * code when its own request ends or when it finds no records, so the steps of one chain run
     * one after another.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case SUBMIT_BROAD_ACCESS:
                    Logger.info("SUBMIT_BROAD_ACCESS");
                    submitBroadbandAccess();
                    break;
                case SUBMIT_DOWNLOAD_FILE:
                    Logger.info("SUBMIT_DOWNLOAD_FILE");
                    submitFileDown();
                    break;
                // End of the chain; nothing further is queued.
                case SUBMIT_FINISH:
                    Logger.info("SUBMIT_FINISH");
                    break;
                case SUBMIT_PING:
                    Logger.info("SUBMIT_PING");
                    submitPing();
                    break;
                case SUBMIT_WEB_BROWSE:
                    Logger.info("======================SUBMIT_WEB_BROWSE=================");
                    Logger.info("==================提交上网浏览数据上传====================");
                    submitWebBrowse();
                    break;
                case SUBMIT_WEB_VIDEO:
                    Logger.info("SUBMIT_WEB_VIDEO");
                    submitWebVideo();
                    break;
            }
        }
    };
    private int counter=0;
    /**
     * Cancels every tester that has been created, zeroes taskCount and sets stopped, after which
     * neither dispatcher starts another test. The instance stays registered on EventBus. If a
     * later result event reaches resultEvent, it finds nothing to dispatch and runs the completion
     * branch, which starts the uploads.
     */
    public void stop()
    {
        running = false;
        taskCount = 0;
        if(webViewTester!=null)
            webViewTester.abort();
        if(wirelessTester!=null)
            wirelessTester.stop();
        if(wirelessDownTester!=null)
            wirelessDownTester.cancel();
        if(mediaTester!=null)
            mediaTester.abort();
        if(pingTester!=null)
            pingTester.cancel();
        if(fileDownTester!=null)
            fileDownTester.cancel();
        stopped = true;
    }

    /**
     * Maps a type key to the label shown in the progress dialog; any other key returns null.
     */
    private String getTaskTypeName(String types)
    {
        String typeName = null;
        switch (types)
        {
            case "WRIELESS":
                typeName = "网络测速";
                break;
            case "WEBVIEW_LOAD":
                typeName = "网页浏览";
                break;
            case "MEDIA_LOAD":
                typeName = "网络视频";
                break;
            case "FILE_DOWN":
                typeName = "文件下载";
                break;
            case "PING":
                typeName = "Tcping";
                break;
        }
        return typeName;
    }
    /**
     * Runs only the task at taskIndex. It shows an interrupt dialog whose action calls stop,
     * stores one bean under the key for the task's type (1 network, 2 web page, 3 video, 4
     * download, 5 ping) and dispatches it. running is not set here, so no progress dialog appears.
     * A type outside 1 to 5 shows no dialog and leaves the map empty, so nothing starts.
     */
    public void startSingleTask() {
        List<CheckAndDownTestPackageRspBean.Task> tasks = pack.getTasks();
        // A fresh map on each call drops beans left from any earlier run.
        taskMap=new com.google.gson.internal.LinkedTreeMap<>();

        currentTask = tasks.get(taskIndex);
        switch (currentTask.getType())
        {
            case 1:
                dialog = DialogHelper2.showInterruptDialog(activity, "正在执行...", new DialogHelper2.ActionListener() {
                    @Override
                    public void onAction() {
                        stop();
                    }
                });
                // The map was just created and only one case runs, so this lookup misses and the
                // list is created here.
                List<TaskStateBean> taskStateBeans = taskMap.get("WRIELESS");
                if(taskStateBeans==null) {
                    taskStateBeans=new ArrayList<>();
                    taskMap.put("WRIELESS",taskStateBeans);
                }
                NetworkStateBean networkStateBean=new NetworkStateBean();
                networkStateBean.s_url = currentTask.getS_url();
                networkStateBean.s_ip = currentTask.getS_ip();
                networkStateBean.s_logo = currentTask.getS_logo();
                networkStateBean.s_category = currentTask.getS_category();
                networkStateBean.s_name = currentTask.getS_name();
                networkStateBean.task_id = currentTask.getTask_id();
                networkStateBean.s_id = currentTask.getS_id();
                networkStateBean.type = "WRIELESS";
                taskStateBeans.add(networkStateBean);
                break;
            case 2:
                dialog = DialogHelper2.showInterruptDialog(activity, "正在执行...", new DialogHelper2.ActionListener() {
                    @Override
                    public void onAction() {
                        stop();
                    }
                });
                List<TaskStateBean> taskStateBeans2 = taskMap.get("WEBVIEW_LOAD");
                if(taskStateBeans2==null) {
                    taskStateBeans2=new ArrayList<>();
                    taskMap.put("WEBVIEW_LOAD",taskStateBeans2);
                }
                WebViewStateBean webViewStateBean=new WebViewStateBean();
                webViewStateBean.s_url = currentTask.getS_url();
                webViewStateBean.s_ip = currentTask.getS_ip();
                webViewStateBean.s_logo = currentTask.getS_logo();
                webViewStateBean.s_name = currentTask.getS_name();
                webViewStateBean.s_category = currentTask.getS_category();
                webViewStateBean.task_id = currentTask.getTask_id();
                webViewStateBean.s_id = currentTask.getS_id();
                webViewStateBean.type = "WEBVIEW_LOAD";
                taskStateBeans2.add(webViewStateBean);
                break;
            case 3:
                dialog = DialogHelper2.showInterruptDialog(activity, "正在执行...", new DialogHelper2.ActionListener() {
                    @Override
                    public void onAction() {
                        stop();
                    }
                });
                List<TaskStateBean> taskStateBeans3 = taskMap.get("MEDIA_LOAD");
                if(taskStateBeans3==null) {
                    taskStateBeans3=new ArrayList<>();
                    taskMap.put("MEDIA_LOAD",taskStateBeans3);
                }
                VideoPlayStateBean videoPlayStateBean=new VideoPlayStateBean();
                videoPlayStateBean.s_url = currentTask.getS_url();
                videoPlayStateBean.s_ip = currentTask.getS_ip();
                videoPlayStateBean.s_logo = currentTask.getS_logo();
                videoPlayStateBean.s_category = currentTask.getS_category();
                videoPlayStateBean.s_name = currentTask.getS_name();
                videoPlayStateBean.task_id = currentTask.getTask_id();
                videoPlayStateBean.s_id = currentTask.getS_id();
                videoPlayStateBean.type = "MEDIA_LOAD";
                taskStateBeans3.add(videoPlayStateBean);
                break;
            case 4:
                dialog = DialogHelper2.showInterruptDialog(activity, "正在执行...", new DialogHelper2.ActionListener() {
                    @Override
                    public void onAction() {
                        stop();
                    }
                });
                List<TaskStateBean> taskStateBeans4 = taskMap.get("FILE_DOWN");
                if(taskStateBeans4==null) {
                    taskStateBeans4=new ArrayList<>();
                    taskMap.put("FILE_DOWN",taskStateBeans4);
                }
                DownloadStateBean downloadStateBean=new DownloadStateBean();
                downloadStateBean.s_url = currentTask.getS_url();
                downloadStateBean.s_ip = currentTask.getS_ip();
                downloadStateBean.s_logo = currentTask.getS_logo();
                downloadStateBean.s_category = currentTask.getS_category();
                downloadStateBean.s_name = currentTask.getS_name();
                downloadStateBean.task_id = currentTask.getTask_id();
                downloadStateBean.s_id = currentTask.getS_id();
                downloadStateBean.type = "FILE_DOWN";
                taskStateBeans4.add(downloadStateBean);
                break;
            case 5:
                dialog = DialogHelper2.showInterruptDialog(activity, "正在执行...", new DialogHelper2.ActionListener() {
                    @Override
                    public void onAction() {
                        stop();
                    }
                });
                List<TaskStateBean> taskStateBeans5 = taskMap.get("PING");
                if(taskStateBeans5==null) {
                    taskStateBeans5=new ArrayList<>();
                    taskMap.put("PING",taskStateBeans5);
                }
                PingStateBean pingStateBean=new PingStateBean();
                pingStateBean.s_url = currentTask.getS_url();
                pingStateBean.s_ip = currentTask.getS_ip();
                pingStateBean.s_logo = currentTask.getS_logo();
                pingStateBean.s_category = currentTask.getS_category();
                pingStateBean.s_name = currentTask.getS_name();
                pingStateBean.task_id = currentTask.getTask_id();
                pingStateBean.s_id = currentTask.getS_id();
                pingStateBean.type = "PING";
                taskStateBeans5.add(pingStateBean);
                break;
        }
        // Uses dispatchNextTask, so a video task draws on the constructor's surfaceHolder.
        dispatchNextTask();
    }


    /**
     * Runs every task of the pack. It sets running and pendingStart so that the first dispatch
     * shows the progress dialog, groups one bean per task under its type key, and starts the first
     * bean through runNextTask with the given SurfaceView. For example, types [1, 5, 1] give
     * WRIELESS [t0, t2] and PING [t1], so both network tests run before the ping.
     */
    public void startAllTasks(SurfaceView surfaceView) {
        running = true;
        pendingStart = true;

        List<CheckAndDownTestPackageRspBean.Task> tasks = pack.getTasks();

        taskMap = new com.google.gson.internal.LinkedTreeMap<>();

        // Counts every task, including ones whose type matches no case and so never run.
        taskCount = tasks.size();
        for (CheckAndDownTestPackageRspBean.Task task : tasks) {
            this.currentTask = task;
            // Types 1 to 5 map to WRIELESS, WEBVIEW_LOAD, MEDIA_LOAD, FILE_DOWN and PING; any
            // other type adds no bean.
            switch (task.getType()) {
                case 1:

                    List<TaskStateBean> taskStateBeans = taskMap.get("WRIELESS");
                    if(taskStateBeans==null) {
                        taskStateBeans=new ArrayList<>();
                        taskMap.put("WRIELESS",taskStateBeans);
                    }
                    NetworkStateBean networkStateBean=new NetworkStateBean();
                    networkStateBean.s_url = task.getS_url();
                    networkStateBean.s_ip = task.getS_ip();
                    networkStateBean.s_logo = task.getS_logo();
                    networkStateBean.s_category = task.getS_category();
                    networkStateBean.s_name = task.getS_name();
                    networkStateBean.task_id = task.getTask_id();
                    networkStateBean.s_id = task.getS_id();
                    networkStateBean.type = "WRIELESS";
                    taskStateBeans.add(networkStateBean);
                    break;
                case 2:

                    List<TaskStateBean> taskStateBeans2 = taskMap.get("WEBVIEW_LOAD");
                    if(taskStateBeans2==null) {
                        taskStateBeans2=new ArrayList<>();
                        taskMap.put("WEBVIEW_LOAD",taskStateBeans2);
                    }
                    WebViewStateBean webViewStateBean=new WebViewStateBean();
                    webViewStateBean.s_url = task.getS_url();
                    webViewStateBean.s_ip = task.getS_ip();
                    webViewStateBean.s_logo = task.getS_logo();
                    webViewStateBean.s_name = task.getS_name();
                    webViewStateBean.s_category = task.getS_category();
                    webViewStateBean.task_id = task.getTask_id();
                    webViewStateBean.s_id = task.getS_id();
                    webViewStateBean.type = "WEBVIEW_LOAD";
                    taskStateBeans2.add(webViewStateBean);
                    break;
                case 3:

                    List<TaskStateBean> taskStateBeans3 = taskMap.get("MEDIA_LOAD");
                    if(taskStateBeans3==null) {
                        taskStateBeans3=new ArrayList<>();
                        taskMap.put("MEDIA_LOAD",taskStateBeans3);
                    }
                    VideoPlayStateBean videoPlayStateBean=new VideoPlayStateBean();
                    videoPlayStateBean.s_url = task.getS_url();
                    videoPlayStateBean.s_ip = task.getS_ip();
                    videoPlayStateBean.s_logo = task.getS_logo();
                    videoPlayStateBean.s_category = task.getS_category();
                    videoPlayStateBean.s_name = task.getS_name();
                    videoPlayStateBean.task_id = task.getTask_id();
                    videoPlayStateBean.s_id = task.getS_id();
                    videoPlayStateBean.type = "MEDIA_LOAD";
                    taskStateBeans3.add(videoPlayStateBean);
                    break;
                case 4:

                    List<TaskStateBean> taskStateBeans4 = taskMap.get("FILE_DOWN");
                    if(taskStateBeans4==null) {
                        taskStateBeans4=new ArrayList<>();
                        taskMap.put("FILE_DOWN",taskStateBeans4);
                    }
                    DownloadStateBean downloadStateBean=new DownloadStateBean();
                    downloadStateBean.s_url = task.getS_url();
                    downloadStateBean.s_ip = task.getS_ip();
                    downloadStateBean.s_logo = task.getS_logo();
                    downloadStateBean.s_category = task.getS_category();
                    downloadStateBean.s_name = task.getS_name();
                    downloadStateBean.task_id = task.getTask_id();
                    downloadStateBean.s_id = task.getS_id();
                    downloadStateBean.type = "FILE_DOWN";
                    taskStateBeans4.add(downloadStateBean);
                    break;
                case 5:

                    List<TaskStateBean> taskStateBeans5 = taskMap.get("PING");
                    if(taskStateBeans5==null) {
                        taskStateBeans5=new ArrayList<>();
                        taskMap.put("PING",taskStateBeans5);
                    }
                    PingStateBean pingStateBean=new PingStateBean();
                    pingStateBean.s_url = task.getS_url();
                    pingStateBean.s_ip = task.getS_ip();
                    pingStateBean.s_logo = task.getS_logo();
                    pingStateBean.s_category = task.getS_category();
                    pingStateBean.s_name = task.getS_name();
                    pingStateBean.task_id = task.getTask_id();
                    pingStateBean.s_id = task.getS_id();
                    pingStateBean.type = "PING";
                    taskStateBeans5.add(pingStateBean);
                    break;
            }

        }
        // Only the first test starts here; each later test is started by resultEvent through
        // dispatchNextTask.
        runNextTask(surfaceView);
    }

    /**
     * Receives every TaskStateBean posted on the default EventBus, delivered on the main thread.
     * Beans whose msg_type is not 2 are ignored. For a finished bean it builds the record for its
     * type, stores it with a matching AppLog and posts a TaskActivity.TaskEvent. Finished or not,
     * it then dispatches the next unfinished bean; when none is left it unregisters, clears
     * running, dismisses the dialog and starts the upload chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEvent(TaskStateBean bean) {
        Logger.info("resultEvent msg_type="+bean.msg_type);
        if(bean.msg_type!=2)
        {
            return;
        }
        Logger.info("resultEvent");
        // This one timestamp becomes the signCode of both the stored record and its AppLog, which
        // links the two rows.
        startTime=System.currentTimeMillis();
        Logger.debug("s_name==============" + bean.s_name);
        if(running)
        {
            // The position counts across all type lists. In {WRIELESS:[a,b], PING:[c]}, an event
            // for b shows position 2 of taskCount.
            int pos = findPos(bean.s_name);
            showDlg(bean.s_name,bean.type,bean.s_category,pos);
        }
        switch (bean.type) {


            case "WRIELESS":
                NetworkStateBean networkStateBean = (NetworkStateBean) bean;
                if (networkStateBean.isFinish) {
                    NetworkTestResult result = new NetworkTestResult();
                    // The code is the smaller of the down and up states. Down 0 with up -2 gives
                    // -2, down 1 with up 0 gives 0, and equal states give that shared value.
                    if(networkStateBean.getDownState()== networkStateBean.getUpState())
                        result.setCode(networkStateBean.getDownState());
                    else if(networkStateBean.getDownState()<networkStateBean.getUpState())
                        result.setCode(networkStateBean.getDownState());
                    else
                        result.setCode(networkStateBean.getUpState());
                    // Code -2 skips storage. This break leaves the switch, not the method, so the
                    // dispatch below still runs.
                    if(result.getCode()==-2)
                    {
                        break;
                    }
                    // Location fields are filled only when AppContextHolder.ipInfo and its
                    // getRet() are non-null, as in the launchers.
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        result.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                        result.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                        result.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                        result.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator()+"");
                        result.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
                    }

                    result.setS_ip(networkStateBean.s_ip);
                    result.setS_logo(networkStateBean.s_logo);


                    result.setS_urll(networkStateBean.s_url);
                    result.setS_name(networkStateBean.s_name);
                    result.setS_id(networkStateBean.s_id);
                    // Pack id comes from this manager's pack, not from the bean.
                    result.setPack_id(this.pack.getId());
                    result.setTask_id(networkStateBean.task_id);
                    result.setTest_time(networkStateBean.startTestTime);
                    result.setDns_time(networkStateBean.getDns_time());
                    // Rates are cast to int, which drops the fraction; for example, 12.9 is stored
                    // as 12.
                    result.setMax_down_rate((int) networkStateBean.getMax_down_rate());
                    result.setSvg_down_rate((int) networkStateBean.getSvg_down_rate());

                    result.setSvg_up_rate((int)networkStateBean.getSvg_up_rate());
                    result.setMax_up_rate((int) networkStateBean.getMax_up_rate());
                    result.setPing_max_time(networkStateBean.getPing_max_time());
                    result.setPing_min_time(networkStateBean.getPing_min_time());
                    result.setPing_svg_time(networkStateBean.getPing_svg_time());

                    result.setPing_loss(networkStateBean.getPing_loss());

                    result.setLightsignal(networkStateBean.getLightSignal());
                    result.setRsrp(networkStateBean.getRsrp());
                    result.setAddress(networkStateBean.getAddress());
                    result.setLatitude(networkStateBean.getLatitude());
                    result.setLongitude(networkStateBean.getLongitude());

                    // The string form of startTime, shared with the AppLog below.
                    result.setSignCode(""+startTime);
                    result.setStates(1);
                    // The network type is read when the result arrives, not when the test started.
                    result.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
                    WirelessRecordDao.insert(result);
                    AppLog appLog=new AppLog();
                    appLog.setSignCode(result.getSignCode());
                    // The AppLog type and the TaskEvent extra use one number per kind of test: 1
                    // network, 2 web page, 3 video, 4 download, 5 ping.
                    appLog.setType(1);
                    appLog.setTaskId(networkStateBean.task_id);
                    appLog.setName(networkStateBean.s_name);
                    TaskRecordDao.insert(appLog);
                    // Tells listeners which task id has finished and which kind of test it was.
                    TaskActivity.TaskEvent extra = new TaskActivity.TaskEvent();
                    extra.extra=1;
                    extra.taskId=networkStateBean.task_id;
                    EventBus.getDefault().post(extra);
                }

                break;
            case "WEBVIEW_LOAD":
                WebViewStateBean webViewStateBean = (WebViewStateBean) bean;
                Logger.info("bean =============="+webViewStateBean.toString());

                // Unfinished web beans store nothing and only trigger the next dispatch.
                if (webViewStateBean.isFinish) {
                    WebBrowseResult result = new WebBrowseResult();
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        result.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                        result.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                        result.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                        result.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator()+"");
                        result.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
                    }
                    result.setS_id(webViewStateBean.s_id);
                    result.setS_ip(webViewStateBean.s_ip);
                    result.setS_logo(webViewStateBean.s_logo);
                    result.setS_name(webViewStateBean.s_name);
                    result.setCode(webViewStateBean.getCode());
                    result.setSignCode(""+startTime);
                    result.setDns_time(webViewStateBean.getDns_time());
                    // Times and the download rate are cast to int, which drops any fraction.
                    result.setScreen_rsp_time((int) webViewStateBean.getScreen_rsp_time());
                    result.setPage_rsp_time((int) webViewStateBean.getPage_rsp_time());
                    result.setPage_down_rate((int) webViewStateBean.getPage_down_rate());
                    result.setTest_time(webViewStateBean.startTestTime);
                    result.setDns_resolution_is_successful(webViewStateBean.getDns_resolution_is_successful());
                    result.setFirst_packet_delay(webViewStateBean.getFirst_packet_delay());
                    result.setTcp_connection_delay(webViewStateBean.getTcp_connection_delay());
                    result.setTask_id(webViewStateBean.task_id);
                    result.setPack_id(this.pack.getId());
                    result.setStates(1);
                    // The -2 check comes after every field is filled but before the network type
                    // is read and the record is stored.
                    if(result.getCode()==-2)
                    {
                        break;
                    }
                    result.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
                    WebBrowseRecordDao.insert(result);
                    AppLog appLog=new AppLog();
                    appLog.setSignCode(result.getSignCode());
                    appLog.setName(webViewStateBean.s_name);
                    appLog.setTaskId(webViewStateBean.task_id);
                    appLog.setType(2);
                    TaskRecordDao.insert(appLog);
                    TaskActivity.TaskEvent extra = new TaskActivity.TaskEvent();
                    extra.extra=2;
                    extra.taskId=webViewStateBean.task_id;
                    EventBus.getDefault().post(extra);
                }


                break;
            case "MEDIA_LOAD":
                VideoPlayStateBean mediaBean = (VideoPlayStateBean) bean;
                // Unfinished video beans store nothing and only trigger the next dispatch.
                if (mediaBean.isFinish) {
                    WebVideoResult result = new WebVideoResult();
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        result.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                        result.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                        result.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                        result.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator()+"");
                        result.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
                    }
                    result.setPack_id(this.pack.getId());
                    result.setTask_id(mediaBean.task_id);
                    result.setS_id(mediaBean.s_id);
                    // The test time is written twice; the later startTestTime value is the one
                    // stored.
                    result.setTest_time(mediaBean.test_time);
                    result.setS_url(mediaBean.s_url);
                    result.setS_ip(mediaBean.s_ip);
                    result.setS_logo(mediaBean.s_logo);
                    result.setS_name(mediaBean.s_name);
                    result.setCode(mediaBean.getCode());
                    result.setSignCode(""+startTime);
                    result.setStates(1);
                    result.setSvg_down_rate((int) mediaBean.getSvg_down_rate());
                    result.setPause_frequen(mediaBean.getPause_frequency());
                    Logger.debug("setDns_time=================" + mediaBean.getDns_time());
                    result.setDns_time(mediaBean.getDns_time());
                    result.setDns_resolution_is_successful(mediaBean.getDns_resolution_is_successful());
                    result.setFirst_packet_delay(mediaBean.getFirst_packet_delay());
                    result.setTcp_connection_delay(mediaBean.getTcp_connection_delay());
                    result.setPause_frequen_rate(mediaBean.getPause_frequen_rate());
                    // The buffer ratio is filled from the pause frequency rate cast to int; for
                    // example, 3.6 becomes 3.
                    result.setBuffer_ratio((int) mediaBean.getPause_frequen_rate());
                    Logger.debug("Pause_frequen_rate=================" + result.getPause_frequen_rate());
                    result.setTest_time(mediaBean.startTestTime);
                    // Code -2 skips storage silently. Code -3 also skips storage but first shows a
                    // long toast using a string resource id. Both breaks leave the switch, so
                    // dispatch still follows.
                    if(result.getCode()==-2)
                        break;
                    else if(result.getCode()==-3)
                    {
                        Toast.makeText(AppContextHolder.getContext(),2131755346,Toast.LENGTH_LONG).show();
                        break;
                    }
                    Logger.info("Svg_down_rate="+result.getSvg_down_rate()+"mediaBean.getSvg_down_rate="+mediaBean.getSvg_down_rate());
                    result.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
                    Logger.debug("test ===========视频插入参数==========");
                    WebVideoRecordDao.insert(result);
                    AppLog appLog=new AppLog();
                    appLog.setSignCode(result.getSignCode());
                    appLog.setType(3);
                    appLog.setName(mediaBean.s_name);
                    appLog.setTaskId(mediaBean.task_id);
                    TaskRecordDao.insert(appLog);
                    TaskActivity.TaskEvent extra = new TaskActivity.TaskEvent();
                    extra.extra=3;
                    extra.taskId=mediaBean.task_id;
                    EventBus.getDefault().post(extra);
                }
                break;
            case "FILE_DOWN":
                DownloadStateBean downloadStateBean = (DownloadStateBean) bean;

                // Unfinished download beans store nothing and only trigger the next dispatch.
                if (downloadStateBean.isFinish) {
                    NetworkTestResult2 result = new NetworkTestResult2();
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        result.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                        result.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                        result.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                        result.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator()+"");
                        result.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
                    }
                    result.setCode(downloadStateBean.getCode());
                    result.setS_ip(downloadStateBean.s_ip);
                    result.setS_logo(downloadStateBean.s_logo);
                    result.setS_name(downloadStateBean.s_name);
                    result.setS_url(downloadStateBean.s_url);
                    result.setS_id(downloadStateBean.s_id);
                    result.setPack_id(this.pack.getId());
                    result.setTask_id(downloadStateBean.task_id);
                    result.setSignCode(""+startTime);
                    result.setStates(1);
                    result.setDns_time(downloadStateBean.getDns_time());
                    // Both rates are cast to int, which drops any fraction.
                    result.setMax_down_rate((int) downloadStateBean.getMax_down_rate());
                    result.setUseful_down_rate((int) downloadStateBean.getUseful_down_rate());
                    result.setTest_time(downloadStateBean.startTestTime);
                    // Unlike the other kinds, the network type is set before the -2 check; a -2
                    // record is dropped either way.
                    result.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
                    if(result.getCode()==-2)
                    {
                        break;
                    }
                    WebDownloadRecordDao.insert(result);
                    AppLog appLog=new AppLog();
                    appLog.setSignCode(result.getSignCode());
                    appLog.setName(downloadStateBean.s_name);
                    appLog.setType(4);
                    appLog.setTaskId(downloadStateBean.task_id);
                    TaskRecordDao.insert(appLog);
                    TaskActivity.TaskEvent extra = new TaskActivity.TaskEvent();
                    extra.extra=4;
                    extra.taskId=downloadStateBean.task_id;
                    EventBus.getDefault().post(extra);
                }

                break;
            case "PING":
                PingStateBean pingStateBean = (PingStateBean) bean;
                // Unfinished ping beans store nothing and only trigger the next dispatch.
                if (pingStateBean.isFinish) {
                    PingResult result = new PingResult();
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        result.setC_city(AppContextHolder.ipInfo.getRet().getC_city());
                        result.setC_county(AppContextHolder.ipInfo.getRet().getC_county());
                        result.setC_ip(AppContextHolder.ipInfo.getRet().getC_ip());
                        result.setC_operators(AppContextHolder.ipInfo.getRet().getC_operator()+"");
                        result.setC_provice(AppContextHolder.ipInfo.getRet().getC_provice());
                    }
                    result.setS_ip(pingStateBean.s_ip);
                    result.setS_logo(pingStateBean.s_logo);
                    result.setS_name(pingStateBean.s_name);
                    result.setS_url(pingStateBean.s_url);
                    result.setPack_id(this.pack.getId());
                    result.setTask_id(pingStateBean.task_id);
                    result.setS_id(pingStateBean.s_id);
                    result.setCode(pingStateBean.getCode());
                    result.setSignCode(""+startTime);
                    result.setStates(1);


                    result.setMax_time(pingStateBean.getMax_time());
                    result.setMin_time(pingStateBean.getMin_time());
                    result.setSvg_time(pingStateBean.getSvg_time());
                    result.setTest_time(pingStateBean.startTestTime);
                    // Code -2 skips storage and the AppLog, but the next dispatch still runs.
                    if(result.getCode()==-2)
                    {
                        break;
                    }
                    result.setC_network(NetworkUtils.getNetworkType(AppContextHolder.getContext()));
                    PingRecordDao.insert(result);
                    AppLog appLog=new AppLog();
                    appLog.setSignCode(result.getSignCode());
                    appLog.setType(5);
                    appLog.setTaskId(pingStateBean.task_id);
                    appLog.setName(pingStateBean.s_name);
                    TaskRecordDao.insert(appLog);
                    TaskActivity.TaskEvent extra = new TaskActivity.TaskEvent();
                    extra.extra=5;
                    extra.taskId=pingStateBean.task_id;
                    EventBus.getDefault().post(extra);
                }
                break;
        }
        // Dispatch follows every accepted event, including events for unfinished beans and skipped
        // -2 codes. It returns false only when stopped or when no unfinished bean remains.
        if(!dispatchNextTask()) {
            // Unregistering first stops further events from reaching this instance while the
            // uploads run.
            EventBus.getDefault().unregister(this);
            Logger.info("全部完成,开启提交数据");
            running = false;
            taskCount = 0;
            // Closes the progress or interrupt dialog shown last; earlier progress dialogs are not
            // referenced here.
            if(dialog!=null)
                dialog.dismiss();
            // The uploads start with the broadband records and walk the chain through to
            // SUBMIT_FINISH.
            handler.sendEmptyMessage(SUBMIT_BROAD_ACCESS);
        }
    }
}
