/*
 * Lists the video resources of one category, each row showing a name, logo, play-status label and
 * action button. The button opens VideoPlayActivity for that resource, but only when a network
 * connection is present and debug mode is off. A view holder stored in the row's tag avoids
 * repeating view lookups when rows are recycled.
 */
package app.speedtest2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoto.net.http.entity.WebVideoRspBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.VideoPlayActivity;

import java.io.Serializable;
import java.util.List;

import app.permission.NetworkUtils;
import app.permission.ToastHelper;

public class WebVideoListAdapter extends BaseAdapter {

    private Context context;
    private List<WebVideoRspBean.Resource> items;
    private String category;

    public WebVideoListAdapter(Context context, List<WebVideoRspBean.Resource> items, String category) {
        this.items = items;
        this.context = context;
        this.category = category;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A holder is created with each new row and cached as its tag, and a recycled row returns
        // that same holder. The cast therefore relies on every row coming from this method.
        VideoViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_video_play_list, null);
            holder = new VideoViewHolder();
            holder.titleView = view.findViewById(R.id.item_speedTest_name);
            holder.statusView = view.findViewById(R.id.tvSpeedTestCheckStatus);
            holder.logoView = view.findViewById(R.id.img_logo);
            holder.actionButton = view.findViewById(R.id.btn_switch);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder) view.getTag();
        }
        holder.titleView.setText(items.get(position).getS_name());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.speed_new_default_logo);
        Glide.with(context).load(items.get(position).getS_logo()).apply(options).into(holder.logoView);
        // A fresh listener is set on each bind, so a recycled button acts on the current position.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. With no network, one message is shown and nothing
                // starts; with debug enabled, another message is shown and no player starts.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastHelper.createTimed(context, context.getResources().getString(R.string.app_network_disconnected_collect_data_err), 1).enqueue();
                    return;
                }
                if (MyApplication.debugEnabled) {
                    ToastHelper.createTimed(context, context.getResources().getString(R.string.app_debug_enabled), 1).enqueue();
                    return;
                }
                Intent intent = new Intent(context, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                // The resource travels as a Serializable inside a nested bundle under "video", so
                // the cast fails at runtime unless the resource class implements Serializable.
                // Position and category are sent alongside as plain extras.
                bundle.putSerializable("resource", (Serializable) items.get(position));
                intent.putExtra("video", bundle);
                intent.putExtra("position", position);
                intent.putExtra("category", category);
                context.startActivity(intent);

            }
        });
        // Both branches set visibility, text, color and background, so a recycled row never keeps
        // the state of its previous item. A failed play shows the status label and the retest
        // button. A successful one hides the label and switches the button to its other text and a
        // green background.
        if (!items.get(position).getIsPlaySucess()){
            holder.statusView.setVisibility(View.VISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.btn_text_retest));
            holder.actionButton.setTextColor(context.getResources().getColor(2131099726));
            holder.actionButton.setBackgroundResource(R.drawable.web_btn_blue_bg);
        }else {
            holder.statusView.setVisibility(View.INVISIBLE);
            holder.actionButton.setText(context.getResources().getString(R.string.bnt_previe_watch));
            holder.actionButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.actionButton.setBackgroundResource(R.drawable.web_btn_green_bg);

        }
        return view;
    }

    /**
     * Caches the four row views, which are looked up once per inflated row.
     */
    public class VideoViewHolder {
        TextView titleView;
        TextView statusView;
        ImageView logoView;
        Button actionButton;
    }
}
