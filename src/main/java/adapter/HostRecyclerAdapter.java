/*
 * Binds a list of ListItem entries to a RecyclerView, where types 1 and 2 are section headers and
 * larger types are device rows. Type 3 rows are devices already stored as the user's own and offer
 * unmark, and the other non-local rows offer mark. A click writes to DeviceStore and then signals
 * the owning handler. This adapter never changes items or notifies itself, so the new grouping
 * appears only after the handler's rebuild.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannoto.dao.bean.ScratchDetectionEquipment;
import com.raldenia.R;

import java.util.List;

import model.ListItem;
import store.DeviceStore;

/**
 * The LAN scan list: two headers with counts and the device rows. Marking a row stores the device
 * as the user's own, unmarking removes it; then the handler gets 2 (clear the marks) and 1
 * (rebuild the list).
 */
public class HostRecyclerAdapter extends RecyclerView.Adapter<HostRecyclerAdapter.Holder> {
    private final List<ListItem> items;
    private final Handler handler;
    private final Context context;

    public HostRecyclerAdapter(List<ListItem> items, Handler handler, Context context) {
        this.items = items;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types share one layout and all row types share another, so viewTypes 1 and 2
        // inflate item_host_header and 3 and up inflate item_host.
        int layout = viewType <= 2 ? R.layout.item_host_header : R.layout.item_host;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ListItem item = items.get(position);
        if (item.getType() <= 2) {
            // Type 1 is the own-devices header and type 2 the others header; the item's count
            // fills the string's format argument.
            int title = item.getType() == 1 ? R.string.my_devices : R.string.other_devices;
            holder.title.setText(context.getString(title, item.getCount()));
            return;
        }
        holder.title.setText(item.getBrand());
        holder.ip.setText(item.getIp());
        holder.mac.setText(item.getMac());
        holder.mark.setText(item.isLocal() ? R.string.this_device : (item.getType() == 3 ? R.string.unmark_device : R.string.mark_device));
        // Passing null for the local row also clears any listener left on a recycled holder by an
        // earlier row.
        holder.mark.setOnClickListener(item.isLocal() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 3) {
                    DeviceStore.removeByMac(item.getMac());
                } else {
                    // The stored record gets a null id and the row's brand, MAC, IP and vendor.
                    DeviceStore.add(new ScratchDetectionEquipment(null, item.getBrand(), item.getMac(), item.getIp(), item.getVendor()));
                }
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Header binding touches only title; ip, mac and mark are used only when binding a device
         * row.
         */
        TextView title, ip, mac, mark;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_host_title);
            ip = view.findViewById(R.id.tv_host_ip);
            mac = view.findViewById(R.id.tv_host_mac);
            mark = view.findViewById(R.id.tv_host_mark);
        }
    }
}
