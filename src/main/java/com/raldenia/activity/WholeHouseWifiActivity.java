/*
 * Lets the user pick a floor plan from four groups of room layouts, then opens
 * HouseWifiTestActivity with that plan's image. onCreate sets up a two-column grid RecyclerView
 * with a LinearSnapHelper and four roomTabs tabs, then calls initRoomData before initListeners.
 * That order matters because initRoomData creates the adapter that initListeners attaches its item
 * click listener to. Selecting a tab in either roomTabs or tabLayout sets selectedGroup and swaps
 * that group's list into the one shared RoomAdapter. A card click then reads
 * imageIds[selectedGroup][position] and passes it as the "imageId" extra.
 */
package com.raldenia.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;
import com.raldenia.view.AutoScaleWidthImageView;
import com.raldenia.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.permission.WindowUtils;

public class WholeHouseWifiActivity extends AppCompatActivity {

    private RecyclerView recyclerView; // 定义RecyclerView
    private RoomAdapter adapter; // 定义适配器
    /**
     * Set to group 0's list in initRoomData; the adapter keeps its own reference, which later tab
     * changes replace.
     */
    private List<RoomItem> currentItems; // 保存当前显示的数据
    /**
     * Index i holds the items built from row i of imageIds and roomTags, and matches tab position
     * i.
     */
    private List<List<RoomItem>> roomGroups; // 保存所有组的数据
    private EnhanceTabLayout roomTabs; // 定义标签页
    /**
     * The row index into imageIds used on click. The tab listeners update it together with the
     * adapter's list, so it always names the group on screen.
     */
    private int selectedGroup = 0; // 当前选中的组
    private int selectedPosition = 0; // 当前选中的position
    private ImageView backButton;
    /**
     * Row lengths are 4, 5, 5 and 5, matching the roomTags rows.
     */
    private int[][] imageIds;
    private SnapHelper snapHelper;
    private final int mode = 1;
    private TabLayout tabLayout; // 定义标签页

    public WholeHouseWifiActivity() {

    }

    /**
     * 初始化room数据及窗口
     */
    private void initRoomData() {
        // 标签文字
        String[][] roomTags = {{"一室一厅一卫", "一室一厅一卫", "一室一厅一卫", "一室一厅一卫"},
                {"两室两厅一卫", "两室两厅一卫", "两室两厅一卫", "两室一厅一卫", "两室一厅一卫"},
                {"三室两厅两卫", "三室两厅两卫", "三室两厅一卫", "三室两厅两卫", "三室两厅一卫"},
                {"四室两厅两卫", "四室两厅三卫", "四室两厅三卫", "四室两厅两卫", "四室两厅两卫"},
        };

        currentItems = new ArrayList<>();
        roomGroups = new ArrayList<>();
        // 每组imgId
        imageIds = new int[][]{
                {R.drawable.wifi_signal_01, R.drawable.wifi_signal_02, R.drawable.wifi_signal_03, R.drawable.wifi_signal_04},
                {R.drawable.wifi_signal_05, R.drawable.wifi_signal_06, R.drawable.wifi_signal_07, R.drawable.wifi_signal_08, R.drawable.wifi_signal_09},
                {R.drawable.wifi_signal_10, R.drawable.wifi_signal_11, R.drawable.wifi_signal_12, R.drawable.wifi_signal_13, R.drawable.wifi_signal_14},
                {R.drawable.wifi_signal_15, R.drawable.wifi_signal_16, R.drawable.wifi_signal_17, R.drawable.wifi_signal_18, R.drawable.wifi_signal_19}
        };
        /**
         *  添加四组数据
         */
        for (int i = 0; i < imageIds.length; i++) {
            List<RoomItem> items = new ArrayList<>();
            // The inner loop walks imageIds[i] but also indexes roomTags[i][j], so each roomTags
            // row must be at least as long as the matching imageIds row or this throws
            // ArrayIndexOutOfBoundsException.
            for (int j = 0; j < imageIds[i].length; j++) {
                // All 19 drawables (4+5+5+5) are resolved here when the activity starts, not when
                // rows are bound.
                Drawable drawable = ContextCompat.getDrawable(this, imageIds[i][j]);
                items.add(new RoomItem(roomTags[i][j], drawable));
            }
            // Groups are appended in order, so roomGroups.get(i) lines up with tab i and
            // imageIds[i].
            roomGroups.add(items);
        }
        // 初始化当前数据为第一组数据
        currentItems = roomGroups.get(0);
        // recyclerView must already be assigned in onCreate, and this adapter must exist before
        // initListeners runs.
        adapter = new RoomAdapter(currentItems); // 创建适配器并将适配器添加到RecyclerView中
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        /*
         * 当选项切换时触发
         * */
        roomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition(); //获取选中的TabLayout的Index

                // Positions 0 to 3 each select the matching group; any other position leaves the
                // grid unchanged.
                switch (position) {
                    case 0:
                        selectedGroup = 0;
                        // setItems replaces the list and notifies the adapter, so the whole grid
                        // is rebound with the new group.
                        adapter.setItems(roomGroups.get(selectedGroup)); // 切换数据
                        // Jumps back to the first card of the new group without animation.
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    case 1:
                        selectedGroup = 1;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    case 2:
                        selectedGroup = 2;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    case 3:
                        selectedGroup = 3;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // adapter 点击事件监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // selectedPosition is written here but not read anywhere in this class.
                selectedPosition = position;
                Intent intent = new Intent(WholeHouseWifiActivity.this, HouseWifiTestActivity.class);
                // The clicked position indexes the current group's image row. For example, with
                // tab 2 selected, clicking position 3 sends imageIds[2][3], which is
                // R.drawable.wifi_signal_13.
                intent.putExtra("imageId", imageIds[selectedGroup][position]);
                startActivity(intent);
            }

        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // tabLayout gets the same handling as roomTabs. Both write the same selectedGroup and
        // adapter, so whichever tab bar fired last decides the group shown. With no default case,
        // positions above 3 do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition(); //获取选中的TabLayout的Index

                switch (position) {
                    case 0:
                        selectedGroup = 0;
                        adapter.setItems(roomGroups.get(selectedGroup)); // 切换数据
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个

                        break;
                    case 1:
                        selectedGroup = 1;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    case 2:
                        selectedGroup = 2;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                    case 3:
                        selectedGroup = 3;
                        adapter.setItems(roomGroups.get(selectedGroup));
                        recyclerView.getLayoutManager().scrollToPosition(0); // 默认选中第一个
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 定义适配器类
     */
    public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> implements View.OnClickListener {

        private List<RoomItem> items; // 定义适配器中的数据列表
        private OnItemClickListener itemClickListener; // 条目点击监听

        public RoomAdapter(List<RoomItem> items) {
            this.items = items; // 初始化适配器中的数据列表
        }

        /**
         * The reference is replaced, not copied, and notifyDataSetChanged rebinds every visible
         * card.
         */
        public void setItems(List<RoomItem> items) {
            this.items = items; // 更新适配器中的数据列表
            notifyDataSetChanged();
        }
        /**
         * 设置点击后事件
         * @param itemClickListener 接口
         */
        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the card RecyclerView layout params
            // while leaving the attach to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_capability, parent, false); // 创建视图 // 初始化视图
            // Every card sends its clicks to this adapter's onClick. The holder constructor
            // registers the same listener on the same view.
            view.setOnClickListener(this);
            return new RoomViewHolder(view); // 创建ViewHolder并返回
        }

        @Override
        public void onBindViewHolder(RoomViewHolder holder, int position) {
            // Both the label and the image come from the RoomItem at this position in the current
            // group.
            holder.title.setText(items.get(position).getName());
            holder.thumbnail.setImageDrawable(items.get(position).getIcon());
        }

        @Override
        public int getItemCount() {
            // The count follows the current group: 4 cards for group 0 and 5 for each of the
            // others.
            return items.size();
        }

        @Override
        public void onClick(View view) {
            // Converts the clicked card back to its adapter position through the activity's
            // recyclerView.
            int position = recyclerView.getChildAdapterPosition(view);
            // Clicks that arrive before a listener is registered are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }

        public class RoomViewHolder extends RecyclerView.ViewHolder {
            // ViewHolder类，用于缓存ViewHolder中的视图和数据
            private AutoScaleWidthImageView thumbnail; // 定义AutoScaleWidthImageView类型

            private TextView title; // 定义TextView类型
            public RoomViewHolder(View itemView) {
                super(itemView); // 调用基类的构造函数
                itemView.setOnClickListener(RoomAdapter.this);
                // The holder caches the image and title views once, so onBindViewHolder does no
                // lookups.
                thumbnail = itemView.findViewById(R.id.cache_img); // 初始化AutoScaleWidthImageView
                title = itemView.findViewById(R.id.md_title); // 初始化TextView
            }
        }
    }

    /**
     * 定义点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    /**
     * 自定义的RoomItem类型
     */
    public static class RoomItem {
        /**
         * Both fields are private, are set only in the constructor and are exposed only through
         * getters, so an item does not change after it is built.
         */
        private Drawable icon; // 定义图标
        private String name; // 定义名称

        public RoomItem(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 标签居中
     */
    public void moveToMiddle(View view) {
        int itemWidth = view.getWidth(); // 获取item宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // The offset is the view's left edge minus the left edge it would need to be centred on
        // screen. For example, with a 1080 px screen, a 300 px item and left 600, offset = 600 -
        // (540 - 150) = 210.
        int offset = view.getLeft() - (screenWidth / 2 - itemWidth / 2); // 计算偏移量
        // Scrolls horizontally by the offset with animation; a positive value moves content left.
        recyclerView.smoothScrollBy(offset, 0); // 滚动RecyclerView到目标位置
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        // The layout is inflated before the findViewById calls below.
        setContentView(R.layout.whole_wifi_signal_test_layout);
        recyclerView = findViewById(R.id.rvRooms); // 初始化RecyclerView
        backButton = findViewById(R.id.toback);
        // A grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));// 设置RecyclerView的布局管理器为两列网格布局
        /**
         * 实例化SnapHelper
         */
        snapHelper = new androidx.recyclerview.widget.LinearSnapHelper() {};
        // LinearSnapHelper settles the list so that the item nearest the centre lines up after a
        // fling.
        snapHelper.attachToRecyclerView(recyclerView);
        tabLayout = (TabLayout)findViewById(R.id.all_wifi_signal_tap_layout);
        roomTabs = findViewById(R.id.room_tabs); // 初始化EnhanceTabLayout
        // The tab order here matches the group indices 0 to 3 used by the selection listener.
        roomTabs.addTab("一室");
        roomTabs.addTab("二室");
        roomTabs.addTab("三室");
        roomTabs.addTab("四室");
        // initRoomData must run before initListeners, which registers its click listener on the
        // adapter created here.
        initRoomData();
        initListeners();
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Only delegates to the superclass.
        super.onStart();
    }
}
