/*
 * Lists stored test records from TaskRecordDao in a ListView and opens a result screen for the
 * tapped one. refresh() reverses queryAll(), keeps at most 300 entries and refills the shared
 * records list in place; the anonymous adapter and the click listener both read that list. open()
 * picks a result activity by the record's type and passes it the rows that type's DAO stores under
 * the record's sign code.
 */
package fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.WebBrowseResult;
import com.raldenia.R;
import com.raldenia.activity.BroadbandAccessLogsActivity;
import com.raldenia.activity.DowloadFileLogsActivity;
import com.raldenia.activity.PingLogsActivity;
import com.raldenia.activity.VideoTestResultActivity2;
import com.raldenia.activity.WebTestResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.PingRecordDao;
import dao.TaskRecordDao;
import dao.WebBrowseRecordDao;
import dao.WebDownloadRecordDao;
import dao.WebVideoRecordDao;
import dao.WirelessRecordDao;
import util.SignCodeFormatter;

/**
 * The records tab: the stored test records, newest first (the latest 300), each opening its
 * type's result screen with the rows stored under its sign code.
 */
public class TestRecordFragment extends Fragment {
    /**
     * Indexed by AppLog type 1 to 5; slot 0 is a blank placeholder so the type can be used as the
     * index directly.
     */
    private static final String[] TYPE_NAMES = {"", "网络测速", "网页浏览", "网络视频", "文件下载", "Tcping"};
    /**
     * Never reassigned, only cleared and refilled, so the adapter built over it always sees the
     * current entries.
     */
    private final List<AppLog> records = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_record, container, false);
        ListView list = view.findViewById(R.id.lviewContainer);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Rows are recycled, and every field is set below on each call, so a reused row
                // shows no text from its previous record.
                if (row == null) {
                    row = inflater.inflate(R.layout.item_history_log, parent, false);
                }
                AppLog log = records.get(position);
                // A type outside 1..5, such as 0 or 6, gets an empty label; a null or empty task
                // id shows 否 and a blank id column.
                int type = log.getType();
                ((TextView) row.findViewById(R.id.tvName)).setText(log.getName());
                ((TextView) row.findViewById(R.id.tvTestType)).setText(type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
                ((TextView) row.findViewById(R.id.tvSignCode)).setText(SignCodeFormatter.format(log.getSignCode()));
                ((TextView) row.findViewById(R.id.tv_has_taskId)).setText(TextUtils.isEmpty(log.getTaskId()) ? "否" : "是");
                ((TextView) row.findViewById(R.id.tv_task_id)).setText(TextUtils.isEmpty(log.getTaskId()) ? "" : log.getTaskId());
                return row;
            }
        };
        list.setAdapter(adapter);
        // The click position indexes records directly, matching the adapter's getItem.
        list.setOnItemClickListener((parent, v, position, id) -> open(records.get(position)));
        // refresh() calls adapter.notifyDataSetChanged(), so it may only run once the adapter
        // exists, as it does here in onCreateView.
        refresh();
        return view;
    }

    public void refresh() {
        List<AppLog> all = TaskRecordDao.queryAll();
        // Reverses the list queryAll() returned, then keeps its first 300: with 450 rows the last
        // 300 in queryAll's order remain, and with 120 rows all of them remain.
        Collections.reverse(all);
        records.clear();
        // subList is a view of all; addAll copies its entries into records.
        records.addAll(all.subList(0, Math.min(300, all.size())));
        adapter.notifyDataSetChanged();
    }

    private void open(AppLog log) {
        String signCode = log.getSignCode();
        Intent intent;
        switch (log.getType()) {
            case 1:
                // Each DAO list is copied into an ArrayList so putExtra takes it as a Serializable
                // extra.
                intent = new Intent(getActivity(), BroadbandAccessLogsActivity.class)
                        .putExtra("INFO", new ArrayList<>(WirelessRecordDao.queryBySignCode(signCode)));
                break;
            case 2:
                // Web rows are not passed as stored: each is copied field by field into a
                // WebViewStateBean, with the row's test_time becoming startTestTime.
                ArrayList<WebViewStateBean> pages = new ArrayList<>();
                for (WebBrowseResult row : WebBrowseRecordDao.queryBySignCode(signCode)) {
                    WebViewStateBean page = new WebViewStateBean();
                    page.setCode(row.getCode());
                    page.setScreen_rsp_time(row.getScreen_rsp_time());
                    page.setPage_rsp_time(row.getPage_rsp_time());
                    page.setPage_down_rate(row.getPage_down_rate());
                    page.setDns_time(row.getDns_time());
                    page.s_ip = row.getS_ip();
                    page.s_url = row.getS_url();
                    page.s_name = row.getS_name();
                    page.s_logo = row.getS_logo();
                    page.startTestTime = row.getTest_time();
                    page.setDns_resolution_is_successful(row.getDns_resolution_is_successful());
                    page.setFirst_packet_delay(row.getFirst_packet_delay());
                    page.setTcp_connection_delay(row.getTcp_connection_delay());
                    pages.add(page);
                }
                intent = new Intent(getActivity(), WebTestResultActivity.class)
                        .putExtra("title", "网页浏览测试结果").putExtra("RESULT", pages);
                break;
            case 3:
                intent = new Intent(getActivity(), VideoTestResultActivity2.class).putExtra("title", "网络视频测试结果").putExtra("ENTRY_SOURCE", 1)
                        .putExtra("RESULT", new ArrayList<>(WebVideoRecordDao.queryBySignCode(signCode)));
                break;
            case 4:
                intent = new Intent(getActivity(), DowloadFileLogsActivity.class).putExtra("title", "文件下载测试结果")
                        .putExtra("INFO", new ArrayList<>(WebDownloadRecordDao.queryBySignCode(signCode)));
                break;
            case 5:
                intent = new Intent(getActivity(), PingLogsActivity.class)
                        .putExtra("INFO", new ArrayList<>(PingRecordDao.queryBySignCode(signCode)));
                break;
            // Unknown types open nothing.
            default:
                return;
        }
        startActivity(intent);
    }
}
