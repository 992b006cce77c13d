/*
 * Runs a TCP ping against the server passed in by the launching intent and shows the output as it
 * arrives. onCreate reads the resource, packet count and timeout from the intent, then starts
 * TcpPinger with the handler. The handler receives messages on the main thread and appends their
 * text to resultText. A message with what 2 carries the final PingStateBean summary, which is
 * tagged with the resource's server fields and a status code and then uploaded through
 * NetTestService. resource is assigned before the ping starts, so it is set by the time that
 * summary is handled.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.raldenia.R;

import app.speedtest3.NetTestService;

import app.permission.WindowUtils;

import app.tcpping.TcpPinger;

public class PingResultActivity extends Activity {
    /**
     * Messages from TcpPinger: what 1 and 3 carry a String appended as-is, and what 2 carries the
     * finished PingStateBean; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    resultText.append((String) msg.obj);
                    break;
                case 2:
                    PingStateBean pingStateBean = (PingStateBean) msg.obj;
                    String result =
                            "Approximate trip times in milli-seconds:" + "\n" +
                                    "     Minimum = " + pingStateBean.getMin_time() + "ms" +
                                    ", Maximum = " + pingStateBean.getMax_time() + "ms" +
                                    ", Average = " + pingStateBean.getSvg_time() + "ms" + ", Error rate=" + pingStateBean.getError_rate() + "%";
                    // Copies the server identity onto the bean so the uploaded result says which
                    // resource it measured; this needs resource to be non-null.
                    pingStateBean.s_name = resource.getS_name();
                    pingStateBean.s_url = resource.getS_url();
                    pingStateBean.s_id = resource.getS_id();
                    pingStateBean.s_category = resource.getS_category();
                    // An error rate of exactly 100 means no probe got through, so the upload gets
                    // code -1; any lower rate, for example 40, gets 200.
                    if (pingStateBean.getError_rate() == 100) {
                        pingStateBean.setCode(-1);
                    } else {
                        pingStateBean.setCode(200);
                    }
                    resultText.append(result);
                    NetTestService.uploadPingResult(pingStateBean);
                    break;

                case 3:
                    resultText.append((String) msg.obj);
                    break;
            }
        }
    };
    TextView resultText;
    private PingResourceRspBean.Resource resource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_ping_layout);
        resultText = findViewById(R.id.result);
        ImageView backIcon = findViewById(R.id.iv_back);
        resource = (PingResourceRspBean.Resource) getIntent().getSerializableExtra("bean");
        String size = getIntent().getStringExtra("pkg_size");
        String num = getIntent().getStringExtra("pkg_num");
        String endTime = getIntent().getStringExtra("time_out");
        // Both values stay 0 when the extra is missing or empty. The timeout extra is in seconds
        // and is turned into milliseconds, so "5" becomes 5000. Non-numeric text makes parseInt
        // throw NumberFormatException.
        int num1 = 0;
        int endT = 0;
        if (!TextUtils.isEmpty(num))
            num1 = Integer.parseInt(num);
        if (!TextUtils.isEmpty(endTime))
            endT = Integer.parseInt(endTime) * 1000;
        // resource must be non-null here because its URL is read directly; the handler is passed
        // so results come back to the main thread.
        new TcpPinger().start2(resource.getS_url(), num1, endT, handler);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
