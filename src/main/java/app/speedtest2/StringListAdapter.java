/*
 * Shows an array of strings as a RecyclerView list with one text row per entry, and reports taps
 * through OnItemClickListener with the tapped row's adapter position.
 */
package app.speedtest2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldenia.R;


public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ItemViewHolder> {

    private String[] items;
    private Context context;
    private OnItemClickListener listener;

    public StringListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public StringListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup view, int position) {
        View addView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_layout_spinner, null);
        // The listener is captured when the holder is created, so setOnItemClickListener must be
        // called before rows are created. Holders built earlier keep the earlier listener, which
        // may be null.
        return new ItemViewHolder(addView, listener);
    }

    @Override
    public void onBindViewHolder(StringListAdapter.ItemViewHolder viewHolder, final int position) {
        viewHolder.titleView.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public ItemViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_speedTest_name);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION covers a row that is already removed from the data or not
                        // yet laid out, so no stale index is reported.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(v, position);
                        }
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
