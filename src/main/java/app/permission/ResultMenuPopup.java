/*
 * Drop-down menu for the history list with export and clear actions. Export goes through a4.o_2
 * with a callback, and when its b method reports allGranted, an AsyncTask on a private
 * single-thread executor joins each stored AppLog with its NetworkTestResult, builds one
 * thirteen-cell row each, and hands the rows and headers to ExcelExporter on the main thread.
 * Clear dismisses the menu and, after confirmation, empties the records list shared with the
 * adapter and deletes all stored task records. toggle opens and closes the menu from one anchor
 * view.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.lannoto.AppContextHolder;

import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult;
import com.raldenia.R;

import dao.TaskRecordDao;
import dao.WirelessRecordDao;

import history.HistoryPage.RecordAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResultMenuPopup extends PopupWindow implements View.OnClickListener {
    private LinearLayout exportButton;
    /**
     * Holds at most 100 waiting tasks; with one worker thread, a submission that arrives while the
     * worker is busy and the queue is full is rejected by the executor.
     */
    private BlockingQueue<Runnable> taskQueue;
    private ThreadPoolExecutor executor;
    private Activity activity;
    private LinearLayout clearButton;
    private List<AppLog> records;
    private RecordAdapter adapter;
    private AppContextHolder appContext;
    private String[] headers;

    public ResultMenuPopup(Activity activity, List<AppLog> records, RecordAdapter adapter) {
        taskQueue = new LinkedBlockingQueue<Runnable>(100);
        // Core and max are both 1, so tasks run in submission order. The 60 s keep-alive also
        // applies to the core thread, so an idle popup holds no thread.
        executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, taskQueue);
        executor.allowCoreThreadTimeOut(true);
        appContext = AppContextHolder.getInstance();
        // The header order must match the order in which exportRecords adds cells to each row:
        // thirteen titles for thirteen cells. The strings come from the app-wide context holder,
        // not from the activity.
        headers = new String[]{appContext.getString(R.string.tester_net_type), appContext.getString(R.string.tester_mac), appContext.getString(R.string.data_download_rate),
                appContext.getString(R.string.data_upload_rate), appContext.getString(R.string.server_point), appContext.getString(R.string.status_code),
                appContext.getString(R.string.dmn_response_time), appContext.getString(R.string.latency_max_time), appContext.getString(R.string.latency_avg_time),
                appContext.getString(R.string.download_avg_speed), appContext.getString(R.string.download_max_speed), appContext.getString(R.string.upload_avg_speed),
                appContext.getString(R.string.upload_max_speed)};

        this.activity = activity;
        this.records = records;
        this.adapter = adapter;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_result_menu, null);
        bindViews(contentView);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopMenuAnim);

        clearButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
    }

    private void exportRecords() {
        // Runs on this popup's executor instead of the shared default, so repeated exports from
        // the same popup run one at a time in order.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                ArrayList<ArrayList<String>> excelData = new ArrayList<>();
                // Rows are read fresh from the database, not from the records list shown in the
                // adapter.
                List<AppLog> appLogList = TaskRecordDao.queryAll();
                ArrayList<ArrayList<String>> excelContent = new ArrayList<>();
                for (AppLog appLog : appLogList) {
                    ArrayList<String> rowData = new ArrayList<>();
                    // get(0) needs at least one matching NetworkTestResult for each log's sign
                    // code, and the cast assumes the list holds NetworkTestResult objects; a
                    // failure here aborts the whole background step.
                    NetworkTestResult networkTestResult = (NetworkTestResult) WirelessRecordDao.queryBySignCode(appLog.getSignCode()).get(0);
                    rowData.add(networkTypeName(networkTestResult.getC_network()));
                    rowData.add(FormatUtils.formatSignCode(networkTestResult.getSignCode()));
                    // The plain rate columns hold formatMbps text with no unit, while the speed
                    // columns further down append "Mbps"; for example, 131072 B/s gives "1.00"
                    // here and "1.00Mbps" below.
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getSvg_down_rate()));
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getSvg_up_rate()));
                    rowData.add(networkTestResult.getS_name());
                    rowData.add(String.valueOf(networkTestResult.getCode()));
                    rowData.add(networkTestResult.getDns_time() + "ms");
                    // Ping times are divided by 1000 with integer division before the "ms" suffix,
                    // so a stored 25500 prints as "25ms"; the DNS time is printed unchanged.
                    rowData.add((networkTestResult.getPing_max_time() / 1000L) + "ms");
                    rowData.add((networkTestResult.getPing_svg_time() / 1000L) + "ms");
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getSvg_down_rate()) + "Mbps");
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getMax_down_rate()) + "Mbps");
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getSvg_up_rate()) + "Mbps");
                    rowData.add(ByteFormatter.formatMbps(networkTestResult.getMax_up_rate()) + "Mbps");
                    excelContent.add(rowData);
                }
                return excelContent;
            }

            @Override
            protected void onPostExecute(Object excelData) {
                super.onPostExecute(excelData);
                ArrayList<ArrayList<String>> data = (ArrayList<ArrayList<String>>) excelData;
                if (data != null && data.size() > 0) {
                    // ExcelExporter returns without writing anything when external storage is not
                    // mounted, so in that case no file appears and no message is shown.
                    ExcelExporter.exportToExcel(headers, data, activity);
                } else {
                    ToastHelper.createTimed(activity, activity.getString(R.string.msg_history_no_export), 1).enqueue();
                }
            }
        }.executeOnExecutor(executor);
    }

    private void bindViews(View view) {
        clearButton = (LinearLayout) view.findViewById(R.id.ll_clear);
        exportButton = (LinearLayout) view.findViewById(R.id.ll_export);
    }

    /**
     * The a callback reports a list and an allGranted flag: when true it passes the activity and
     * the list to a4.o_2.e, otherwise it shows a failure toast. Export starts only from the b
     * callback, and only when allGranted is true.
     */
    private void requestStoragePermission() {
        a4.o_2.g(activity)
                .c(a4.d_2.a_2.a)
                .d(new a4.c_2() {
                    @Override
                    public void a(List<String> list, boolean allGranted) {
                        if (allGranted) {
                            a4.o_2.e(activity, list);
                        } else {
                            ToastHelper.createTimed(activity, "获取存储权限失败", 1).enqueue();
                        }
                    }

                    @Override
                    public void b(List<String> list, boolean allGranted) {
                        if (allGranted) {
                            exportRecords();
                        }
                    }
                });
    }

    /**
     * Shows the menu below the anchor with zero offset when hidden and dismisses it when shown, so
     * one button both opens and closes it.
     */
    public void toggle(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_export:
                // Dismissing after starting the request does not cancel it; its callbacks and the
                // export they may start use this object's fields, not its window.
                requestStoragePermission();
                dismiss();
                break;
            case R.id.ll_clear:
                // The menu closes first. Nothing is deleted unless the confirmation's positive
                // button, whose listener is passed to j, is pressed; the listener passed to h does
                // nothing.
                dismiss();
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.g("清空列表数据？");
                dialog.j("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The shared list is emptied before the adapter is notified, so the view
                        // clears at once; the database delete then runs on the main thread.
                        records.clear();
                        adapter.notifyDataSetChanged();
                        TaskRecordDao.deleteAll();
                    }
                });
                dialog.h("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.n();
                break;
            default:
                break;
        }
    }

    /**
     * Codes outside 1 to 5 give an empty cell rather than a number.
     */
    private String networkTypeName(int networkType) {
        switch (networkType) {
            case 1:
                return "WIFI";
            case 2:
                return "4G";
            case 3:
                return "3G";
            case 4:
                return "2G";
            case 5:
                return "5G";
            default:
                return "";
        }
    }
}
