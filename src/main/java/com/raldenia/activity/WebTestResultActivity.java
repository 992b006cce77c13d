/*
 * Shows the web browsing test results passed in by the launching Intent, and hands the same list
 * to NetTestService for upload. onCreate reads an optional title and the "RESULT" serializable
 * extra into the results field. The inner ResultAdapter reads that field for its count, items and
 * row views, so results must be set before the adapter is attached. Each row shows a Glide-loaded
 * logo, the name and timing figures, and a detail section that the row's arrow toggles and that
 * starts open only on the first row.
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

import com.lannoto.base_task.bean.WebViewStateBean;
import com.raldenia.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.Glide;

import app.permission.WindowUtils;
import app.speedtest3.NetTestService;
import app.permission.ByteFormatter;
import com.lannoto.AppContextHolder;

/**
 * Web浏览测试结果Activity
 * 显示Web浏览测试的详细结果，包括HTTP状态码、延迟、响应时间等详细指标
 */
public class WebTestResultActivity extends Activity {
    /**
     * 上下文对象
     */
    private Context context; // 上下文
    
    /**
     * 测试结果列表视图
     */
    private ListView listView; // 列表视图
    
    /**
     * 返回按钮
     */
    private ImageView backButton; // 返回按钮
    
    /**
     * Web浏览测试结果列表
     */
    List<WebViewStateBean> results; // 结果

    /**
     * Activity创建时的初始化方法
     * 初始化界面组件，设置测试结果数据和事件监听
     * 
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.activity_web_browsing_test_result);
        WindowUtils.setupTranslucentStatus(this);
        
        // 初始化上下文对象
        context = this;
        
        // 初始化界面组件
        listView = (ListView) findViewById(R.id.lv);
        // The back button's listener is attached last, after the adapter is set and the results
        // are passed to the upload call.
        backButton = (ImageView) findViewById(R.id.toback);
        
        // 获取并设置标题
        String title = getIntent().getExtras().getString("title");
        // TextUtils.isEmpty is true for both null and a zero-length title, and in either case the
        // layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.base_title)).setText(title);
        }

        // 获取传递过来的测试结果列表
        results = (List<WebViewStateBean>) getIntent().getSerializableExtra("RESULT");
        
        // 设置适配器并展示数据
        listView.setAdapter(new ResultAdapter());
        
        // 上传测试结果
        NetTestService.uploadWebBrowseResults(results);
        
        // 返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Web浏览测试结果列表适配器
     * 负责将测试结果数据显示到ListView中
     */
    private class ResultAdapter extends BaseAdapter {
        /**
         * 获取列表项视图
         * 加载并填充每个测试结果项的视图
         * 
         * @param position 列表项索引
         * @param convertView 可复用的视图
         * @param parent 父视图组
         * @return 列表项视图
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // ListView passes a recycled row in convertView when it has one, so the layout is
            // inflated only when there is none. Inflating with a null parent means the item root's
            // layout_* attributes are not applied against the ListView.
            View view = convertView;
            if (convertView == null) {
                view = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.web_result_list_item, null);
            }
            
            // 初始化列表项中的各个组件
            final TextView testNameTextView = (TextView) view.findViewById(R.id.network_name);
            // detailLayout and expandImageView are final because the click listener below captures
            // them.
            final LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.detail_result_ll);
            final ImageView logoImageView = (ImageView) view.findViewById(R.id.network_logo);
            final ImageView expandImageView = (ImageView) view.findViewById(R.id.bt_expand);
            
            // 初始化测试结果详情项
            TextView httpCodeTextView = (TextView) view.findViewById(R.id.http_code);
            TextView dnsDelayTextView = (TextView) view.findViewById(R.id.dns_delay);
            TextView screenResponseTextView = (TextView) view.findViewById(R.id.screen_response_time);
            TextView pageResponseTextView = (TextView) view.findViewById(R.id.page_response_time);
            TextView downloadSpeedTextView = (TextView) view.findViewById(R.id.down_down_speed);
            TextView destinationIpTextView = (TextView) view.findViewById(R.id.destination_ip);
            TextView firstByteDelayTextView = (TextView) view.findViewById(R.id.return_first_byte_delay);
            TextView tcpDelayTextView = (TextView) view.findViewById(R.id.tcp_delay);
            
            // 获取当前测试结果数据
            WebViewStateBean result = results.get(position);
            
            // 加载网站Logo
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.app_icon);
            // Glide loads the logo asynchronously and shows app_icon until the image arrives,
            // which also covers a recycled row still holding the previous row's logo.
            Glide.with(context).load(result.s_logo)
                    .apply(options)
                    .into(logoImageView);
            
            // 设置测试结果各项数据到对应的视图组件
            testNameTextView.setText(result.s_name);
            // Concatenating forces the String overload of setText, so the code is shown as a
            // number rather than looked up as a string resource id.
            httpCodeTextView.setText(result.getCode() + "");
            // The delays are shown as stored, with "ms" appended and no unit conversion.
            dnsDelayTextView.setText(result.getDns_time() + "ms");
            screenResponseTextView.setText(result.getScreen_rsp_time() + "ms");
            pageResponseTextView.setText(result.getPage_rsp_time() + "ms");
            // The page download rate is formatted by ByteFormatter and then suffixed with "/s".
            downloadSpeedTextView.setText(ByteFormatter.formatBytes(result.getPage_down_rate()) + "/s");
            destinationIpTextView.setText(result.s_ip);
            firstByteDelayTextView.setText(result.getFirst_packet_delay() + "ms");
            tcpDelayTextView.setText(result.getTcp_connection_delay() + "ms");

            // 设置展开/折叠按钮点击事件
            expandImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only VISIBLE counts as open; any other visibility is treated as closed and
                    // opens on the next tap.
                    if (detailLayout.getVisibility() == View.VISIBLE) {
                        detailLayout.setVisibility(View.GONE);
                        expandImageView.setImageResource(R.drawable.arrow_down);
                    } else {
                        detailLayout.setVisibility(View.VISIBLE);
                        expandImageView.setImageResource(R.drawable.arrow_up);
                    }
                }
            });

            // 默认展开第一个测试结果，其他折叠
            if (position == 0) {
                // Expansion is not remembered per item, so every getView call resets it. A row the
                // user opened closes again once it is rebound after scrolling away and back.
                detailLayout.setVisibility(View.VISIBLE);
                expandImageView.setImageResource(R.drawable.arrow_up);
            } else {
                detailLayout.setVisibility(View.GONE);
                expandImageView.setImageResource(R.drawable.arrow_down);
            }
            
            return view;
        }

        /**
         * 获取列表项总数
         * 
         * @return 测试结果数量
         */
        @Override
        public int getCount() {
            // The row count follows results.size(), so results must be non-null by the time the
            // ListView first asks.
            return results.size();
        }

        /**
         * 获取指定位置的列表项数据
         * 
         * @param i 列表项索引
         * @return 测试结果对象
         */
        @Override
        public Object getItem(int i) {
            return results.get(i);
        }

        /**
         * 获取列表项ID
         * 
         * @param i 列表项索引
         * @return 列表项ID
         */
        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across changes to the list.
            return i;
        }
    }
}
