/*
 * Shows a list of saved test records (AppLog) received in the "INFO" intent extra, lets the user
 * clear them after a confirmation dialog, and opens a result screen for a tapped record. The
 * activity and its inner HistoryAdapter share the records list: the adapter reads it for its count
 * and row contents, the clear handler empties it and then notifies the adapter, and the item click
 * handler reads the tapped record's type and sign code. For a tap, the DAO is chosen by the type
 * code and queried by sign code. The rows are copied into a new ArrayList so they can be put as a
 * Serializable extra, and the activity for that test type is started.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.base_task.bean.WebViewStateBean;
import com.lannoto.dao.bean.AppLog;
import com.lannoto.dao.bean.NetworkTestResult2;
import com.lannoto.dao.bean.NetworkTestResult;
import com.lannoto.dao.bean.WebBrowseResult;
import com.lannoto.dao.bean.WebVideoResult;
import com.raldenia.R;

import com.lannoto.AppContextHolder;
import dao.PingRecordDao;
import dao.TaskRecordDao;
import dao.WebBrowseRecordDao;
import dao.WebDownloadRecordDao;
import dao.WebVideoRecordDao;
import dao.WirelessRecordDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.SignCodeFormatter;
import app.permission.WindowUtils;

public class HistoryActivity extends Activity {

    private ListView listView;
    private HistoryAdapter adapter;

    /**
     * Comes straight from the sender's "INFO" extra and is never replaced, so it must be non-null:
     * getCount calls size() on it and both click handlers index into it by position.
     */
    private List<AppLog> records;

    private ImageView backButton;
    private Button clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_history);

        listView = findViewById(R.id.lviewContainer);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Unchecked cast, so the sender must have put a serializable List of AppLog under "INFO";
        // a different element type would only fail later, when an element is read as AppLog.
        records= (List<AppLog>) intent.getSerializableExtra("INFO");

        clearButton = findViewById(R.id.btClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                builder.setMessage("清空列表数据？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory list is cleared and the adapter notified first, so the
                        // ListView redraws with zero rows at once. Stored task records are then
                        // removed through TaskRecordDao.
                        records.clear();
                        adapter.notifyDataSetChanged();
                        TaskRecordDao.deleteAll();
                    }
                });
                // The cancel listener does nothing; the dialog closes itself on either button,
                // leaving the list untouched.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });

        // Created only after records has been read from the intent, because the adapter's getCount
        // reads records as soon as it is attached to the ListView.
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type codes match the labels in HistoryAdapter.getView: 1 network speed test, 2
                // web browsing, 3 web video, 4 file download, 5 Tcping. Any other value falls
                // through the switch and no screen opens.
                switch (records.get(position).getType()) {
                    case 1:
                        // The rows are copied into an ArrayList, which is Serializable, so the
                        // cast at putExtra holds whatever List type the DAO returns. A null query
                        // result sends an empty list.
                        List<NetworkTestResult> networkList = WirelessRecordDao.queryBySignCode(records.get(position).getSignCode());
                        List<NetworkTestResult> networkList2 = new ArrayList<>();
                        if(networkList != null){
                            networkList2.addAll(networkList);
                        }
                        // Each detail intent is built with the application context from
                        // AppContextHolder but started from this activity.
                        Intent intent = new Intent(AppContextHolder.getContext(), BroadbandAccessLogsActivity.class);
                        intent.putExtra("INFO", (Serializable) networkList2);
                        startActivity(intent);

                        break;
                    case 2:
                        List<WebBrowseResult> webList = WebBrowseRecordDao.queryBySignCode(records.get(position).getSignCode());
                        Intent intent2 = new Intent(AppContextHolder.getContext(), WebTestResultActivity.class);

                        // Each stored browse row is copied field by field into a
                        // WebViewStateBean, the type sent under "RESULT". A null query sends an
                        // empty list.
                        List<WebViewStateBean> webList2 = new ArrayList<>();
                        if(webList != null) {
                            for (WebBrowseResult br : webList) {
                                WebViewStateBean temp = new WebViewStateBean();
                                temp.setCode(br.getCode());
                                temp.setScreen_rsp_time(br.getScreen_rsp_time());
                                temp.setPage_rsp_time(br.getPage_rsp_time());
                                temp.setPage_down_rate(br.getPage_down_rate());
                                temp.setDns_time(br.getDns_time());
                                temp.s_ip = br.getS_ip();
                                temp.s_url = br.getS_url();
                                temp.s_name = br.getS_name();
                                temp.s_logo = br.getS_logo();
                                temp.startTestTime = br.getTest_time();

                                webList2.add(temp);
                            }
                        }

                        // The title string and the result list travel under "title" and "RESULT",
                        // the keys WebTestResultActivity is given here; the network and download
                        // screens receive their lists under "INFO" instead.
                        intent2.putExtra("title", "网页浏览测试结果");
                        intent2.putExtra("RESULT", (Serializable) webList2);
                        startActivity(intent2);
                        break;
                    case 3:
                        List<WebVideoResult> webVideoResultBeans = WebVideoRecordDao.queryBySignCode(records.get(position).getSignCode());
                        List<WebVideoResult> webVideoResults = new ArrayList<>();
                        // Unlike cases 1, 2 and 4, a null video query opens no screen at all; the
                        // intent is built and started only inside this check.
                        if(webVideoResultBeans != null){
                            webVideoResults.addAll(webVideoResultBeans);
                            Intent intent4 = new Intent(AppContextHolder.getContext(), VideoTestResultActivity2.class);
                            intent4.putExtra("title", "网络视频测试结果");
                            intent4.putExtra("RESULT", (Serializable) webVideoResults);
                            startActivity(intent4);
                        }
                        break;
                    case 4:
                        // Same pattern as case 1: a null query sends an empty list, plus a title
                        // string under "title".
                        List<NetworkTestResult2> dowloadFileResultBeanList = WebDownloadRecordDao.queryBySignCode(records.get(position).getSignCode());
                        List<NetworkTestResult2> dowloadFileResultList = new ArrayList<>();
                        if(dowloadFileResultBeanList != null){
                            dowloadFileResultList.addAll(dowloadFileResultBeanList);
                        }
                        Intent intent3 = new Intent(AppContextHolder.getContext(), DowloadFileLogsActivity.class);
                        intent3.putExtra("title", "文件下载测试结果");
                        intent3.putExtra("INFO", (Serializable) dowloadFileResultList);
                        startActivity(intent3);
                        break;
                    case 5:
                        // Ping rows are passed as a List<Object> under "INFO", leaving the element
                        // type to PingLogsActivity.
                        List<?> entities = PingRecordDao.queryBySignCode(records.get(position).getSignCode());
                        List<Object> entities2 = new ArrayList<>();
                        entities2.addAll(entities);
                        Intent intent5 = new Intent(AppContextHolder.getContext(), PingLogsActivity.class);
                        intent5.putExtra("INFO", (Serializable) entities2);
                        startActivity(intent5);

                        break;
                }
            }
        });



    }

    /**
     * Reads records directly rather than holding its own copy, so any change to the list needs
     * notifyDataSetChanged, as the clear handler does. The row id is simply the position.
     */
    private class HistoryAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only when there is none is the row layout inflated,
            // with no parent. The child views are looked up again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.item_history_log, null);
            }
            TextView txtName = (TextView) convertView.findViewById(R.id.tvName);
            TextView txtType = (TextView) convertView.findViewById(R.id.tvTestType);
            TextView txtSign = (TextView) convertView.findViewById(R.id.tvSignCode);
            TextView txtHasTask = (TextView) convertView.findViewById(R.id.tv_has_taskId);
            TextView txtTaskId = (TextView) convertView.findViewById(R.id.tv_task_id);

            // A null or empty task id shows a blank task-id field; the same test below chooses the
            // "否" or "是" flag text.
            if(TextUtils.isEmpty(records.get(position).getTaskId())){
                txtTaskId.setText("");
            }else{
                txtTaskId.setText(records.get(position).getTaskId());
            }

            txtName.setText(records.get(position).getName());

            String typeName = "";
            // Maps the type code to its display label; an unknown code leaves typeName empty, so
            // the type field shows nothing.
            switch(records.get(position).getType()){
                case 1:
                    typeName = "网络测速";
                    break;
                case 5:
                    typeName = "Tcping";
                    break;
                case 4:
                    typeName = "文件下载";
                    break;
                case 3:
                    typeName = "网络视频";
                    break;
                case 2:
                    typeName = "网页浏览";
                    break;
            }

            if(TextUtils.isEmpty(records.get(position).getTaskId())){
                txtHasTask.setText("否");
            }else{
                txtHasTask.setText("是");
            }

            txtType.setText(typeName);
            // The stored sign code is shown through SignCodeFormatter rather than raw.
            txtSign.setText(SignCodeFormatter.format(records.get(position).getSignCode()));

            return convertView;
        }
    }
}
