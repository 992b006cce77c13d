/*
 * Settings screen that lists TestItem entries in a vertical RecyclerView. The CellDataAdapter is
 * built from items in initRecyclerView. Tapping the add icon opens a BasePopup list. Choosing
 * position 0 or 1 deselects the existing items, appends a new selected TestItem to items and calls
 * notifyDataSetChanged on the adapter. onCreate binds the views first, then builds the list.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.dao.bean.TestItem;
import com.raldenia.utils.BasePopup;

import java.util.ArrayList;
import java.util.List;

import app.speedtest2.CellDataAdapter;

import app.speedtest2.StringListAdapter;

import app.permission.WindowUtils;

public class ProvasuStradaSettingsActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_center)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    RecyclerView recyclerView;
    CellDataAdapter adapter;
    /**
     * Starts empty. After choosing position 0 or 1, exactly one entry is selected: the one just
     * added. With two earlier items, for example, both are set false and the third is set true.
     */
    private List<TestItem> items = new ArrayList<>();
/**
 * Must run after setContentView because it looks up recycler_view in the inflated layout.
 */
private void initRecyclerView(){
    recyclerView = findViewById(R.id.recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new CellDataAdapter(items);
    recyclerView.setAdapter(adapter);
}
    /**
     * The generated binding calls this for both icons through debouncing listeners.
     */
    @OnClick({R.id.iv_add, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add:
                BasePopup popup = BasePopup.getInstance(this);
                popup.showList(v, new StringListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Clears every selection first so that only the item added below ends up
                        // selected. A position other than 0 or 1 leaves all items deselected and
                        // adds nothing.
                        if (items!=null&&items.size()>0){
                            for (TestItem item : items) {
                                item.setItemIsSelect(false);
                            }
                        }
                        switch (position){
                            case 0:
                                TestItem testItem = new TestItem(1);
                                testItem.dataName = getString(R.string.web_page_test);
                                testItem.setTestFrequency(1);
                                testItem.setItemIsSelect(true);
                                items.add(testItem);
                                break;
                            case 1:
                                // Same as case 0, but it takes the web_time_test label and also
                                // sets a web duration of 10.
                                TestItem testItem1 = new TestItem(1);
                                testItem1.dataName = getString(R.string.web_time_test);
                                testItem1.setTestFrequency(1);
                                testItem1.setTestWebDuration(10);
                                testItem1.setItemIsSelect(true);
                                items.add(testItem1);
                                break;
                        }
                        // A full refresh is used because both the new row and the cleared
                        // selection on older rows changed.
                        adapter.notifyDataSetChanged();
                    }
                });
                break;

        }
    }
    /**
     * bind must follow setContentView so the annotated ids resolve; initRecyclerView then creates
     * the adapter over the empty list.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_provasu_strada_settings);
        ButterKnife.bind(this);
        initRecyclerView();
    }
}
