/*
 * Wraps a Material TabLayout inflated from a layout and gives each tab a custom view holding a
 * title and an indicator bar. Styled attributes set the colors, indicator size, text size and tab
 * mode once in the constructor; addTab then inflates one custom view per title and keeps it in
 * customViews at the same index as its tab. On each selection the built-in listener colors the
 * chosen title and shows its indicator while hiding the others, and setSelectTab can redirect the
 * next selection to a stored position. setupWithViewPager adds a second listener that moves a
 * ViewPager and repeats the recoloring.
 */
package com.raldenia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayout extends FrameLayout {
    /***************** custom attr *****************/
    private int indicatorColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    /**
     * Indicator size in pixels; an itemWidth of 0 leaves the indicator at its layout size.
     */
    private int itemHeight;
    private int itemWidth;
    /**
     * Title size in sp, passed to TextView.setTextSize.
     */
    private int itemTextSize;
    /**
     * 1 means fixed tabs; any other value, including the default 2, means scrollable.
     */
    private int tabMode;
    private TabLayout tabLayout;
    private List<String> titles;
    /**
     * Tab custom views in tab order, so index i is tab position i; the ViewPager listener relies
     * on this.
     */
    private List<View> customViews;
    // 待强制选中的Tab位置,-1表示没有
    private int selectedIndex = -1;

    public EnhanceTabLayout(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Inflates one tab view; the indicator's width and height are overridden only when width is
     * positive.
     */
    public static View createTabView(Context mContext, String tabName, int width, int height, int textSize) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_enhance_tablayout, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        if (width > 0) {
            View indicator = (View) view.findViewById(R.id.indicator);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.width = width;
            params.height = height;
            indicator.setLayoutParams(params);
        }
        title.setTextSize(textSize);
        title.setText(tabName);
        return view;
    }

    /**
     * 1.通过LayoutInflater来实例化Layout和其他的XML的相关的View.
     */
    private void initView(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        titles = new ArrayList<>();
        customViews = new ArrayList<>();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tablayout, this, true);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A pending forced position overrides a different selection: selecting it
                // re-enters this listener with a matching position, which recolors the tabs, and
                // the pending value is cleared afterwards.
                if (selectedIndex != -1 && selectedIndex != tab.getPosition()) {
                    tabLayout.getTabAt(selectedIndex).select();
                    selectedIndex = -1;
                    return;
                }
                // Titles and indicators are found by id inside each custom view built by
                // createTabView.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View tabView = tabLayout.getTabAt(i).getCustomView();
                    if (tabView == null) {
                        return;
                    }
                    TextView tvTitle = (TextView) tabView.findViewById(R.id.title);
                    View indicator = (View) tabView.findViewById(R.id.indicator);
                    if (i == tab.getPosition()) {
                        tvTitle.setTextColor(selectedTextColor);
                        indicator.setBackgroundColor(indicatorColor);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setTextColor(unselectedTextColor);
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 2.初始化一些用户自定义的属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Indexes 0 to 6 follow the attribute order of the EnhanceTabLayout styleable; the array
        // is recycled once it has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        indicatorColor = typedArray.getColor(0, context.getResources().getColor(R.color.et_indicatorColor));
        unselectedTextColor = typedArray.getColor(4, Color.parseColor("#949494"));
        selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.et_indicatorColor));
        itemHeight = typedArray.getDimensionPixelSize(1, 1);
        itemWidth = typedArray.getDimensionPixelSize(2, 0);
        // Converts the pixel dimension back to sp; e.g. 39 px at scaledDensity 3 gives 13, which
        // is also the default.
        itemTextSize = typedArray.hasValue(5) ? Math.round(typedArray.getDimension(5, 0) / context.getResources().getDisplayMetrics().scaledDensity) : 13;
        tabMode = typedArray.getInt(6, 2);
        typedArray.recycle();
    }

    /**
     * 3.根据Tab的标题,逐个创建对应的Tab
     */
    public void addTab(String titleName){
        // Must run after construction, because it uses tabLayout and the sizes read from the
        // attributes.
        titles.add(titleName);
        View view = createTabView(getContext(), titleName, itemWidth, itemHeight, itemTextSize);
        customViews.add(view);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public List<View> getCustomViewList() {
        // Returns the live list, not a copy.
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setSelectTab(int position) {
        // Only stores the position; it takes effect on the next selection event, not immediately.
        selectedIndex = position;
    }

    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

        private final ViewPager viewPager;
        /**
         * The layout is held weakly; once it is gone, selections still move the pager, but no
         * recoloring happens.
         */
        private final WeakReference<EnhanceTabLayout> layoutRef;

        /**
         * @param viewPager The {@link ViewPager} to associate the tab selection
         *                  with.
         */
        public ViewPagerTabListener(ViewPager viewPager, EnhanceTabLayout enhanceTabLayout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(enhanceTabLayout);
        }


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout layout = layoutRef.get();
            if (layoutRef == null || layout == null) {
                return;
            }
            List<View> viewList = layout.getCustomViewList();
            if (viewList == null || viewList.size() == 0) {
                return;
            }
            // Reads the outer layout's private color fields directly, which a nested class is
            // allowed to do.
            for (int i = 0; i < viewList.size(); i++) {
                View tabView = viewList.get(i);
                if (tabView == null) {
                    return;
                }
                TextView tvTitle = (TextView) tabView.findViewById(R.id.title);
                View indicator = (View) tabView.findViewById(R.id.indicator);
                if (i == tab.getPosition()) {
                    tvTitle.setTextColor(layout.selectedTextColor);
                    indicator.setBackgroundColor(layout.indicatorColor);
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setTextColor(layout.unselectedTextColor);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Wires only tab selection to page changes; this class adds nothing that updates the tabs
        // when the pager moves.
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, this));
    }

}
