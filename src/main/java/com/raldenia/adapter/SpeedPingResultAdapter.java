/*
 * Fills one row per speed-test server entry: name, a rating and millisecond figure from its bean's
 * min_time, a loading spinner while a refresh is pending, and the server logo loaded through
 * Glide. Rating text, background, visibility and image are set on every bind, which keeps recycled
 * rows from showing a previous entry's state.
 */
package com.raldenia.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.c.d.a.t;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;

import java.util.List;

public class SpeedPingResultAdapter extends BaseQuickAdapter<TestServiceNetStatusRspBean.Data.SpeedRecordDataList, BaseViewHolder> {

    public SpeedPingResultAdapter(@LayoutRes int layoutResId, @Nullable List<TestServiceNetStatusRspBean.Data.SpeedRecordDataList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestServiceNetStatusRspBean.Data.SpeedRecordDataList s) {

        // Rows with a bean get their name, state text and time from it; other rows clear them.
        if (s.getBean() != null) {
            long min_time = s.getBean()
                    .getMin_time();
            String states = "";
            // min_time under 50 rates 极好 on the green background. From 50 to 100 inclusive it
            // rates 良好, and anything above rates 差, both on the yellow background, so 50 and 100
            // give 良好 and 101 gives 差.
            if (min_time < 50) {
                states = "极好";
                holder.setBackgroundResource(R.id.tv_ping_result_states, R.drawable.speed_test_gren);
            } else if (min_time <= 100) {
                states = "良好";
                holder.setBackgroundResource(R.id.tv_ping_result_states, R.drawable.speed_test_yellow);
            } else {
                states = "差";
                holder.setBackgroundResource(R.id.tv_ping_result_states, R.drawable.speed_test_yellow);
            }
            holder.setText(R.id.tv_name, s.getS_name())
                    .setText(R.id.tv_ping_result_states, states)
                    .setText(R.id.tv_test_ping_ms, "" + s.getBean()
                            .getMin_time());
        } else {
            // Resource id 0 clears the rating background that a recycled row may still carry.
            holder.setBackgroundResource(R.id.tv_ping_result_states, 0);
            holder.setText(R.id.tv_name, s.getS_name())
                    .setText(R.id.tv_ping_result_states, "")
                    .setText(R.id.tv_test_ping_ms, "");
        }

        // INVISIBLE rather than GONE keeps each view's space, so the row does not change size when
        // the spinner swaps in or out; a non-refreshing row without a bean shows its text views
        // empty.
        if (s.isFreshStates()) {
            holder.getView(R.id.tv_ping_result_states).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_fresh).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_test_ping_ms).setVisibility(View.INVISIBLE);
            holder.getView(R.id.pb_load)
                    .setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_fresh)
                    .setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_ping_result_states).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_test_ping_ms).setVisibility(View.VISIBLE);
            holder.getView(R.id.pb_load)
                    .setVisibility(View.INVISIBLE);
        }
        RequestOptions options = RequestOptions.bitmapTransform(new t(10))
                .ab(R.drawable.logo);
        // mContext is the context held by the base adapter; the logo comes from getS_logo with the
        // options built above.
        Glide.with(mContext)
                .load(s.getS_logo())
                .apply(options)
                .into(((ImageView) holder.getView(R.id.iv_logo)))
        ;
    }
}
