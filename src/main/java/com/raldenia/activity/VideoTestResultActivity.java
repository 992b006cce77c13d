/*
 * Shows one video test result from a VideoPlayStateBean passed under "MediaplayStateBean" inside
 * the "videoResult" bundle. The bean's DNS time, svg_down_rate, name, server IP, pause_frequency
 * and buffer ratio are formatted into bound text views.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannoto.base_task.bean.VideoPlayStateBean;
import com.raldenia.R;

import app.permission.UnitConverter;
import app.permission.WindowUtils;

public class VideoTestResultActivity extends Activity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_release_dns_time)
    TextView tvReleaseDnsTime;
    @BindView(R.id.tv_pause_frequen)
    TextView tvPauseFrequen;
    @BindView(R.id.tv_svg_down_rate)
    TextView tvSvgDownRate;
    @BindView(R.id.tv_buffer_ratio)
    TextView tvBufferRatio;
    @BindView(R.id.tv_server_ip)
    TextView tvServerIp;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotest_result);
        WindowUtils.setupTranslucentStatus(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both the bundle and the bean are required; if either is missing, the first dereference
        // below throws.
        Bundle bundle = intent.getBundleExtra("videoResult");
        VideoPlayStateBean stateBean = (VideoPlayStateBean) bundle.getSerializable("MediaplayStateBean");
        tvReleaseDnsTime.setText(stateBean.getDns_time()+"ms");
        // Converted to megabytes and labelled "mb/s", the same way VideoPlayActivity shows live
        // speed.
        tvSvgDownRate.setText(UnitConverter.bytesToMegabytes(stateBean.getSvg_down_rate())+"mb/s");
        tvName.setText(stateBean.s_name);
        tvServerIp.setText(stateBean.s_ip);
        tvPauseFrequen.setText(Integer.toString(stateBean.getPause_frequency()));
        // The ratio is printed as stored, with a percent sign. VideoPlayActivity instead
        // multiplies it by 100 before putting it in a WebVideoResult.
        tvBufferRatio.setText(stateBean.getBuffer_ratio()+"%");

    }
}
