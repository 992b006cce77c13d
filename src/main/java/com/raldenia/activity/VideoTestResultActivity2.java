/*
 * Lists the WebVideoResult records from the serializable "RESULT" extra, one expandable row per
 * record, and uploads them unless the launcher set ENTRY_SOURCE to 1. An optional "title" extra
 * replaces the header text. Each row reuses the single-result layout and is filled from results at
 * its position; only the first row starts with its details expanded, and an arrow toggles each
 * row.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.content.Context;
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

import com.lannoto.dao.bean.WebVideoResult;
import com.raldenia.R;

import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

import com.bumptech.glide.Glide;

import app.permission.ByteFormatter;
import app.permission.WindowUtils;
import app.speedtest3.NetTestService;

import com.lannoto.AppContextHolder;

import app.permission.Logger;

public class VideoTestResultActivity2 extends Activity{

    private Context context;
    private ListView listView;

    private ImageView closeButton;
    /**
     * Set once in onCreate before the adapter is attached; the adapter reads it for its count and
     * for every row.
     */
    List<WebVideoResult> results;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotest_result2);
        WindowUtils.setupTranslucentStatus(this);
        context = this;
        listView = (ListView)findViewById(R.id.top_list);
        closeButton = (ImageView) findViewById(2131296605);
        // getExtras() must be non-null. An empty or missing title leaves the layout's own header
        // text.
        String values = getIntent().getExtras().getString("title");
        // A missing ENTRY_SOURCE reads as 0, which leads to the upload below.
        int ENTERY_SOURCE = getIntent().getExtras().getInt("ENTRY_SOURCE");
        if (!TextUtils.isEmpty(values))
        {
            TextView title = (TextView) findViewById(R.id.title_text);
            title.setText(values);
        }
        // Unchecked cast; the extra must hold a List of WebVideoResult, or the adapter fails when
        // it reads rows.
        results = (List<WebVideoResult>) getIntent().getSerializableExtra("RESULT");
        listView.setAdapter(new ResultAdapter());

        if(ENTERY_SOURCE != 1){
            Logger.debug("==================开始上传视屏测试结果=======================");
            // The upload runs in onCreate, so it happens each time this activity is created with
            // an ENTRY_SOURCE other than 1.
            NetTestService.uploadWebVideoResults(results);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Row count is results.size() and each row's id is its position, so an empty list shows no
     * rows.
     */
    private class ResultAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if(null == convertView){
                // Inflates only when no recycled row is offered, using the application context and
                // no parent.
                convertView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.activity_videotest_result, null);
            }
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_release_dns_time);

            TextView tv_bytes_time = (TextView) convertView.findViewById(R.id.tv_svg_down_rate);
            TextView tv_s_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_ip = (TextView) convertView.findViewById(R.id.tv_server_ip);
            TextView tv_click_frequency = (TextView) convertView.findViewById(R.id.tv_pause_frequen);
            TextView tv_pause_frequen_rate = (TextView) convertView.findViewById(R.id.tv_buffer_ratio);
            ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            TextView tv_code = (TextView)convertView.findViewById(R.id.tv_code);
            TextView tv_firstPackageDelay = (TextView)convertView.findViewById(R.id.tv_firstPackageDelay);
            TextView tv_tcp_connection_delay = (TextView)convertView.findViewById(R.id.tv_tcp_connection_delay);
            RequestOptions option = new RequestOptions()
                    .placeholder(2131230918);
            Glide.with(context).load(results.get(position).getS_logo()).apply(option).into(iv_logo);
            tv_code.setText(""+results.get(position).getCode());
            tv_time.setText(results.get(position).getDns_time() + "ms");
            // ByteFormatter chooses the unit and "/s" is appended.
            tv_bytes_time.setText(ByteFormatter.formatBytes(results.get(position).getSvg_down_rate())+"/s");
            tv_s_name.setText(results.get(position).getS_name());
            tv_ip.setText(results.get(position).getS_ip());
            tv_click_frequency.setText("" + results.get(position).getPause_frequen());
            // The stored rate is divided by 100 and shown with two decimals; for example, 1234
            // gives "12.34%".
            float pause_frequen_rate = results.get(position).getPause_frequen_rate() / 100.00f;
            DecimalFormat format = new DecimalFormat("0.00");
            String  str = format.format(pause_frequen_rate);
            String value = str;
            // A rate that rounds to zero is shown as "0%". DecimalFormat rounds half-even, so
            // 0.004 gives "0.00", which becomes "0".
            if("0.00".equals(str) || "0.0".equals(str)){
                value = "0";
            }
            tv_pause_frequen_rate.setText(value + "%");
            tv_firstPackageDelay.setText(results.get(position).getFirst_packet_delay() + "ms");
            tv_tcp_connection_delay.setText(results.get(position).getTcp_connection_delay() + "ms");
            final  LinearLayout ll_detail = (LinearLayout) convertView.findViewById(R.id.ll_detail_page);
            final ImageView iv_show_detail = (ImageView) convertView.findViewById(R.id.iv_show_detail);

            // A fresh listener is set on every bind, so a recycled row toggles its own current
            // detail panel and arrow.
            iv_show_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ll_detail.getVisibility() == View.VISIBLE){
                        ll_detail.setVisibility(View.GONE);
                        iv_show_detail.setImageResource(R.drawable.arrow_test_result_right_arrow_open);
                    }else {
                        ll_detail.setVisibility(View.VISIBLE);
                        iv_show_detail.setImageResource(R.drawable.arrow_test_result_dosedown_arrow_open);
                    }

                }
            });

            // 默认只展开第一条的详情
            if(position == 0){
                // This runs on every bind, so a row scrolled away and back loses any expand or
                // collapse the user made.
                ll_detail.setVisibility(View.VISIBLE);
                iv_show_detail.setImageResource(R.drawable.arrow_test_result_dosedown_arrow_open);
            }else {
                ll_detail.setVisibility(View.GONE);
                iv_show_detail.setImageResource(R.drawable.arrow_test_result_right_arrow_open);
            }
            return convertView;
        }
    }
}
