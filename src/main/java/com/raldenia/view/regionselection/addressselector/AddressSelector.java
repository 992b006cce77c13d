/*
 * Shows one title per level above a list of the current level's entries. A row tap records the
 * pick, empties the later levels, refreshes, and then reports the entry, level and position, so
 * the listener can fill the next level with setItems, which also switches to it. refresh redraws
 * the titles, the underline and the list from the shared per-level state.
 */
package com.raldenia.view.regionselection.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import picker.AddressEntry;
import picker.OnItemClickListener;

/**
 * Tab titles (one per level) over the list of the current tab. A tap on a row marks it, titles
 * the tab with its name, clears the later tabs and reports it; setItems fills a tab and shows it.
 * A tap on a filled tab title shows that tab's list again.
 */
public class AddressSelector extends LinearLayout {
    private final LinearLayout tabRow;
    private final LinearLayout lineRow;
    private final ListView listView;
    /**
     * Holds the entries for each level, or null while a level is unfilled; kept the same length as
     * picked and the title row.
     */
    private final List<List<? extends AddressEntry>> tabItems = new ArrayList<>();
    /**
     * Holds the picked position for each level, or -1 when nothing is picked.
     */
    private final List<Integer> picked = new ArrayList<>();
    /**
     * The level whose list shows and whose title is underlined.
     */
    private int current;
    private int lineColor = Color.BLUE;
    private int textEmptyColor = Color.BLACK;
    private int textSelectedColor = Color.BLUE;
    private int listTextSelectedColor = Color.BLUE;
    private OnItemClickListener listener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        tabRow = new LinearLayout(context);
        lineRow = new LinearLayout(context);
        listView = new ListView(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(lineRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // adapter is a field initialiser, so it already exists here even though it is declared
        // lower down.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked.set(current, position);
                // E.g. with three levels, a pick on level 0 nulls levels 1 and 2, so the old picks
                // below it vanish.
                for (int t = current + 1; t < tabItems.size(); t++) {
                    tabItems.set(t, null);
                    picked.set(t, -1);
                }
                refresh();
                // The report comes after the clearing and refresh, so a setItems call from the
                // listener is not wiped.
                if (listener != null) {
                    listener.onItemClick(AddressSelector.this, tabItems.get(current).get(position), current, position);
                }
            }
        });
        setTabAmount(1);
    }

    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        lineRow.removeAllViews();
        tabItems.clear();
        picked.clear();
        for (int t = 0; t < amount; t++) {
            final int tab = t;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(12), 0, dp(12));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfilled levels ignore title taps.
                    if (tabItems.get(tab) != null) {
                        current = tab;
                        refresh();
                    }
                }
            });
            tabRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            lineRow.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabItems.add(null);
            picked.add(-1);
        }
        // current goes back to 0 because the old levels are gone.
        current = 0;
        refresh();
    }

    public void setItems(ArrayList<? extends AddressEntry> items, int tab) {
        // tab must be below the level count; later levels are left as they are.
        tabItems.set(tab, items);
        picked.set(tab, -1);
        current = tab;
        refresh();
    }

    public void setLineColor(int color) {
        lineColor = color;
        refresh();
    }

    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refresh();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refresh();
    }

    public void setListTextSelectedColor(int color) {
        listTextSelectedColor = color;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int t = 0; t < tabRow.getChildCount(); t++) {
            TextView title = (TextView) tabRow.getChildAt(t);
            int pos = picked.get(t);
            // Unfilled titles are INVISIBLE, not GONE, so each keeps its equal share of the row.
            title.setVisibility(tabItems.get(t) != null ? VISIBLE : INVISIBLE);
            // The placeholder shows on filled levels that have no pick yet.
            title.setText(pos >= 0 ? tabItems.get(t).get(pos).getName() : "请选择");
            title.setTextColor(pos >= 0 ? textSelectedColor : textEmptyColor);
            lineRow.getChildAt(t).setBackgroundColor(t == current ? lineColor : Color.TRANSPARENT);
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        // E.g. at density 2.75, dp(2) is 5.5, rounded to 6.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // The empty check covers setTabAmount(0), where there is no level to read.
            List<? extends AddressEntry> items = tabItems.isEmpty() ? null : tabItems.get(current);
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return tabItems.get(current).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and their padding, text and colour are all set again
            // below.
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setText(tabItems.get(current).get(position).getName());
            // Only the picked row of the shown level takes the selected list colour.
            row.setTextColor(position == picked.get(current) ? listTextSelectedColor : textEmptyColor);
            return row;
        }
    };
}
