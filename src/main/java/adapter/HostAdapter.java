package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The scanned hosts as a list adapter; sort() orders the backing list in place.
 */
public class HostAdapter extends ArrayAdapter<Object> {
    public HostAdapter(Context context, List<Object> hosts) {
        super(context, android.R.layout.simple_list_item_1, hosts);
    }
}
