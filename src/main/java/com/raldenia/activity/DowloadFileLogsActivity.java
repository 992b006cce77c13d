/*
 * Lists file-download test results that the launching intent passes under the "INFO" extra, with a
 * screen title taken from the "title" extra when that value is non-empty. The inner adapter reads
 * the shared logs field for its count, items and rows. Each row shows the name, status code, DNS
 * time, maximum and useful download rates, and IP. The back icon finishes the activity.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.dao.bean.NetworkTestResult2;
import com.raldenia.R;

import app.permission.ByteFormatter;
import app.permission.WindowUtils;

import com.lannoto.AppContextHolder;

import java.util.List;

public class DowloadFileLogsActivity extends Activity {
    private ListView listView;
    private List<NetworkTestResult2> logs;
    private ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setupTranslucentStatus(this);

        setContentView(R.layout.activity_downloadfile_log);

        listView = (ListView) findViewById(R.id.lv_log);

        // The intent must carry an extras bundle, because getExtras returns null without one; a
        // null or empty title leaves the layout's own title in place.
        String title = getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            TextView titletv = findViewById(R.id.tv_title);
            titletv.setText(title);
        }
        // The caller must supply a List of NetworkTestResult2 here, since getCount calls
        // logs.size() with no null check.
        logs = (List<NetworkTestResult2>) getIntent().getSerializableExtra("INFO");
        listView.setAdapter(new FileLogAdapter());

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class FileLogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int i) {
            return logs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view;
            if (convertView == null) {
                view = LayoutInflater.from(AppContextHolder.getContext()).inflate(
                        R.layout.log_item2, null);
            } else {
                view = convertView;
            }

            // Every view is rewritten on each bind, so a recycled row shows only the current
            // entry.
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_state = view.findViewById(R.id.tv_state);
            TextView tv_dns_time = view.findViewById(R.id.tv_dnstime);

            TextView tv_download_max = view.findViewById(R.id.tv_download_max);
            TextView tv_download_usefull = view.findViewById(R.id.tv_download_usefull);
            TextView tv_ip = view.findViewById(R.id.tv_ip);

            tv_name.setText(logs.get(position).getS_name());
            tv_state.setText(logs.get(position).getCode() + "");
            tv_dns_time.setText(logs.get(position).getDns_time() + "ms");
            // Rates are formatted as byte amounts with "/s" appended, unlike the Mbps figures in
            // the broadband log list.
            tv_download_max.setText(ByteFormatter.formatBytes(logs.get(position).getMax_down_rate()) + "/s");
            tv_download_usefull.setText(ByteFormatter.formatBytes(logs.get(position).getUseful_down_rate()) + "/s");

            tv_ip.setText(logs.get(position).getS_ip());
            return view;
        }
    }
}
