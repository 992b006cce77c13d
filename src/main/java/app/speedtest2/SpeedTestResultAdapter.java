/*
 * Fills the speed-test result list. Each Data item gets its name, an icon chosen by list position,
 * and a score bar with a percentage computed by NetworkHelper from the two totals given to the
 * constructor. Each row also gets a click handler that opens SpeedPingResultActivity with that
 * item's records, started from the activity passed in.
 */
package app.speedtest2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.activity.SpeedPingResultActivity;

import java.io.Serializable;
import java.util.List;

import app.permission.NetworkHelper;


public class SpeedTestResultAdapter extends BaseQuickAdapter<TestServiceNetStatusRspBean.Data, BaseViewHolder> {
    private int maxValue;
    private int totalValue;
    private Activity activity;

    public SpeedTestResultAdapter(int layoutResId, List<TestServiceNetStatusRspBean.Data> data, Activity activity, int maxValue, int totalValue) {
        super(layoutResId, data);
        this.activity = activity;
        this.maxValue = maxValue;
        this.totalValue = totalValue;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TestServiceNetStatusRspBean.Data item) {
        helper.setText(R.id.item_speedTest_name, item.getName());
        int titleRes = 0;
        // Icons follow list position, not item content: 0 call, 1 flow, 2 video, 3 web. Any other
        // position leaves titleRes at 0, which sets no image.
        switch (helper.getAdapterPosition()) {
            case 0:
                titleRes = R.drawable.image_call_icon;
                break;
            case 1:
                titleRes = R.drawable.image_flow_icon;
                break;
            case 2:
                titleRes = R.drawable.image_video_icon;
                break;
            case 3:
                titleRes = R.drawable.image_web_icon;
                break;
        }
        helper.setImageResource(R.id.item_speedTest_icon, titleRes);
        // The third argument is the 1-based position, the same number that is sent as the test
        // type on click.
        int progressValue = NetworkHelper.randomSignalScore(maxValue, totalValue, helper.getAdapterPosition() + 1);
        ((ProgressBar) helper.getView(R.id.pb_progress)).setProgress(progressValue);
        helper.setText(R.id.tv_progress, progressValue + "%");
        ((LinearLayout) helper.getView(R.id.ll_progress)).setGravity(helper.getAdapterPosition() % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT);
        helper.getView(R.id.tag_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpeedPingResultActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires the returned list to be Serializable at runtime; otherwise the
                // click throws a ClassCastException.
                bundle.putSerializable(SpeedPingResultActivity.EXTRA_SPEED_TEST_LIST, (Serializable) item.getSpeedRecordDataList());
                intent.putExtra(SpeedPingResultActivity.EXTRA_SPEED_TEST_NAME, item.getName());
                // The position is read when the row is clicked, not when it is bound, so it
                // matches the row's current place in the list.
                intent.putExtra(SpeedPingResultActivity.EXTRA_SPEED_TEST_TYPE, helper.getAdapterPosition() + 1);
                intent.putExtra(SpeedPingResultActivity.EXTRA_LIST_DESCRIPTION, item.getListDescription());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }
}
