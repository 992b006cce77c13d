/*
 * Binds ping results of speed-test servers to list rows. Each row shows a rating label and
 * background derived from the measured minimum time, the server name, the time itself, and the
 * server logo. A progress bar replaces the result views while a row is being re-measured.
 */
package app.speedtest2;

import android.view.View;
import android.widget.ImageView;

import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;

import java.util.List;


public class SpeedRecordAdapter extends BaseQuickAdapter<TestServiceNetStatusRspBean.Data.SpeedRecordDataList, BaseViewHolder> {

    public SpeedRecordAdapter(int layoutResId, List<TestServiceNetStatusRspBean.Data.SpeedRecordDataList> data) {
        super(layoutResId, data);
    }

    // A payload update (a re-pinged row) repaints the whole row.
    @Override
    protected void convert(BaseViewHolder helper, TestServiceNetStatusRspBean.Data.SpeedRecordDataList item, List<?> payloads) {
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestServiceNetStatusRspBean.Data.SpeedRecordDataList item) {
        // Without a bean, the status and time are cleared. Visibility and logo are still updated.
        if (item.getBean() != null) {
            String status = "";
            long time = item.getBean().getMin_time();
            // Rating bands by minimum time: below 50 gets the first label, 50 to 100 inclusive the
            // second, and above 100 the third. Example: 100 falls in the second band, 101 in the
            // third.
            if (time < 50) {
                status = "极好";
                helper.setBackgroundResource(R.id.item_speedTest_level, R.drawable.ping_very_good);
            } else if (time <= 100) {
                status = "良好";
                helper.setBackgroundResource(R.id.item_speedTest_level, R.drawable.ping_good);
            } else {
                status = "差";
                helper.setBackgroundResource(R.id.item_speedTest_level, R.drawable.ping_good);
            }
            // Name, label and raw minimum time are set together, and the time is written with no
            // unit.
            helper.setText(R.id.item_speedTest_name, item.getS_name())
                    .setText(R.id.item_speedTest_level, status)
                    .setText(R.id.tv_test_frquency, item.getBean().getMin_time() + "");
        } else {
            // A resource id of 0 removes the label's background, so a recycled row does not keep
            // an earlier rating background.
            helper.setBackgroundResource(R.id.item_speedTest_level, 0);
            helper.setText(R.id.item_speedTest_name, item.getS_name())
                    .setText(R.id.item_speedTest_level, "")
                    .setText(R.id.tv_test_frquency, "");
        }
        // During a refresh, the result views are hidden with INVISIBLE so they keep their space
        // and the row does not resize, and the progress bar shows in their place.
        if (item.isFreshStates()) {
            helper.getView(R.id.item_speedTest_level).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_speedTest_des).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_test_frquency).setVisibility(View.INVISIBLE);
            helper.getView(R.id.pb_magic_progress).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_speedTest_des).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_speedTest_level).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_test_frquency).setVisibility(View.VISIBLE);
            helper.getView(R.id.pb_magic_progress).setVisibility(View.INVISIBLE);
        }
        // Logos get rounded corners of radius 10 pixels and show a placeholder while loading.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(10))
                .placeholder(R.drawable.default_logo_new_bg);
        ImageView imgview = helper.getView(R.id.img_logo);
        // getContext() is supplied by BaseQuickAdapter.
        Glide.with(getContext())
                .load(item.getS_logo())
                .apply(requestOptions)
                .into(imgview);
    }
}
