/*
 * Lists web resources with a name, logo and checkbox, and keeps each resource's chosen flag in
 * sync with its checkbox. After every change it tells the SelectionListener whether all resources
 * are now chosen, so the host can update a select-all control.
 */
package app.speedtest2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoto.net.http.entity.WebBrowseResourceRspBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.raldenia.R;

import java.util.Iterator;
import java.util.List;

public class WebBrowseAdapter extends BaseAdapter {

    private Context context;
    private SelectionListener listener;
    private List<WebBrowseResourceRspBean.Resource> items;


    public interface SelectionListener {

        void setIsAll(boolean isAll);

    }

    public WebBrowseAdapter(Context context, List<WebBrowseResourceRspBean.Resource> items, SelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * An empty list counts as not all chosen. Otherwise, the first unchosen item ends the scan
     * with false.
     */
    public boolean isAllChecked() {
        if (items.size() > 0) {
            Iterator<WebBrowseResourceRspBean.Resource> it = items.iterator();
            while (it.hasNext()) {
                if (!it.next().isChoose()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed through this adapter: getItem always returns null and
        // getItemId always returns 0.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_web_broswer_list, null);
            TextView titleTV = view.findViewById(R.id.item_speedTest_name);
            ImageView iconIV = view.findViewById(R.id.img_logo);
            titleTV.setText(items.get(position).getS_name());
            RequestOptions options = new RequestOptions().placeholder(R.drawable.speed_new_default_logo);
            Glide.with(context).load(items.get(position).getS_logo()).apply(options).into(iconIV);
        }
        // Name and logo are bound on every call, so a recycled row shows the item at this
        // position.
        TextView titleTV = view.findViewById(R.id.item_speedTest_name);
        ImageView iconIV = view.findViewById(R.id.img_logo);
        titleTV.setText(items.get(position).getS_name());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_logo_new_bg);
        Glide.with(context).load(items.get(position).getS_logo()).apply(options).into(iconIV);
        CheckBox checkBox = view.findViewById(R.id.btn_switch);
        // The old listener is removed before the state is set, so restoring a recycled row does
        // not fire the previous row's callback and change another item's flag.
        checkBox.setOnCheckedChangeListener(null);
        if (items.get(position).isChoose()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The new listener captures this position and replaces any earlier one on the recycled
        // checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    items.get(position).setChoose(true);
                    // Checking one box can complete the set, so the whole list is rechecked.
                    // Unchecking can only break it, so false is sent directly.
                    listener.setIsAll(isAllChecked());
                } else {
                    items.get(position).setChoose(false);
                    listener.setIsAll(false);
                }
            }
        });
        return view;
    }
}
