/*
 * Lists ping results handed over by the launching intent. The extras must hold a serialized
 * List<PingResult> under "INFO" and may hold a "title" for the header. The inner adapter reads the
 * shared logs list by position and fills one row per result. Each row has a detail section that
 * its arrow icon opens and closes, and when rows are bound only the first one is expanded.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.dao.bean.PingResult;
import com.raldenia.R;

import java.util.List;

import app.permission.WindowUtils;

public class PingLogsActivity extends Activity {

    private ListView listView;
    /**
     * Set once in onCreate from the intent and never changed afterwards; the adapter reads it
     * directly.
     */
    private List<PingResult> logs;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_pinglog);
        listView = (ListView) findViewById(R.id.list);

        // A missing or empty title leaves the layout's own header text in place.
        String title = getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) this.findViewById(R.id.title))
                    .setText(title);
        }
        // If the "INFO" extra is missing, logs stays null and the adapter's getCount throws when
        // the list is drawn.
        logs = (List<PingResult>) getIntent().getExtras().getSerializable(
                "INFO");
        // The adapter is set only after logs is assigned, because getCount reads it.
        listView.setAdapter(new PingLogAdapter());

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class PingLogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since the list does not change while it is shown.
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a reused convertView keeps its old texts and listener until they
            // are overwritten below, so every field must be set on each call.
            if (convertView == null) {
                // Inflated with a null parent, so the item root's own layout parameters are not
                // applied.
                convertView = LayoutInflater.from(PingLogsActivity.this).inflate(R.layout.pinglog_item, null);
            }
            TextView url_txt = (TextView) convertView.findViewById(R.id.url_txt);
            TextView code_txt = (TextView) convertView.findViewById(R.id.code_txt);
            TextView max_txt = (TextView) convertView.findViewById(R.id.max_txt);
            TextView min_txt = (TextView) convertView.findViewById(R.id.min_txt);
            TextView ave_txt = (TextView) convertView.findViewById(R.id.ave_txt);
            TextView loss_txt = (TextView) convertView.findViewById(R.id.loss_txt);
            TextView ip_txt = (TextView) convertView.findViewById(R.id.ip_txt);

            url_txt.setText(logs.get(position).getS_url());
            code_txt.setText(logs.get(position).getCode()+"");
            // Stored times are divided by 1000 before "ms" is appended, so they are kept in
            // thousandths of a millisecond; a stored 25000 is shown as 25 milliseconds.
            max_txt.setText(logs.get(position).getMax_time()/1000 + "ms");
            min_txt.setText(logs.get(position).getMin_time()/1000 + "ms");
            ave_txt.setText(logs.get(position).getSvg_time()/1000 + "ms");
            loss_txt.setText(logs.get(position).getLoss()+"");
            ip_txt.setText(logs.get(position).getS_ip());

            final ImageView iv_down_img = (ImageView) convertView.findViewById(R.id.iv_down);
            final LinearLayout email_list_layout = (LinearLayout) convertView.findViewById(R.id.email_list_layout);

            // A fresh listener is set on each bind, so it toggles the views of the row now at this
            // position rather than those of a row the view showed earlier.
            iv_down_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(email_list_layout.getVisibility()== View.VISIBLE) {
                        email_list_layout.setVisibility(View.GONE);
                        iv_down_img.setImageResource(R.drawable.video_down);
                    } else {
                        email_list_layout.setVisibility(View.VISIBLE);
                        iv_down_img.setImageResource(R.drawable.video_up);
                    }
                }
            });

            // Expansion is reset on every bind: row 0 opens and every other row closes, so a row
            // the user toggled returns to this default when it is scrolled away and back.
            if(position == 0){
                email_list_layout.setVisibility(View.VISIBLE);
                iv_down_img.setImageResource(R.drawable.video_up);
            } else {
                email_list_layout.setVisibility(View.GONE);
                iv_down_img.setImageResource(R.drawable.video_down);
            }
            return convertView;
        }

    }
}
