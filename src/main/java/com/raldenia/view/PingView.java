/*
 * Collects ping parameters from a form and starts PingResultActivity with them. The resource list
 * arrives through setUrlData and is shown in a drop-down popup, which is built on the first arrow
 * tap. Choosing a row copies its URL into the URL field and keeps the bean as selectResource. The
 * start button checks the debug flag, the network and the fields, fills in defaults, and sends the
 * values as string extras together with a resource bean. The view registers on the default
 * EventBus while attached to a window and unregisters when detached.
 */
package com.raldenia.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoto.AppContextHolder;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.speedtest3.NetTestService;

import com.lannoto.base_task.bean.PingStateBean;
import com.lannoto.net.http.entity.PingResourceRspBean;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.PingResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Ping测试界面
 */
public class PingView extends LinearLayout implements View.OnClickListener {
    //定义浮动窗口布局
    private PopupWindow popupWindow;
    /**
     * The popup adapter reads this same list. setUrlData refills it in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private ArrayList<PingResourceRspBean.Resource> resources = new ArrayList<PingResourceRspBean.Resource>();
    private Context context;
    /**
     * Stays null until the popup is first shown, so setUrlData only notifies it when it exists.
     */
    private BaseAdapter adapter;
    private LinearLayout container;
    private EditText edt_packet_size, edt_packet_count, edt_timeout, edt_url;
    private ImageView Iv_down,Iv_refresh;
    /**
     * Last resource picked from the popup or matched by URL on start. The URL field may have been
     * edited since then, which the start branch checks before using it.
     */
    private PingResourceRspBean.Resource selectResource;
    private ImageView back_im;
    private Button start_but;
    public PingView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout to this LinearLayout, so the
        // lookups below find its children.
        View view = LayoutInflater.from(context).inflate(R.layout.ping_test, this);
        this.context = context;
        Iv_down = (ImageView) view.findViewById(R.id.iv_down);
        container = (LinearLayout) view.findViewById(R.id.ll_ping_element);
        back_im = (ImageView) view.findViewById(R.id.back_im);
        back_im.setOnClickListener(this);
        edt_packet_size = (EditText) view.findViewById(R.id.edt_packet_size);
        edt_packet_count = (EditText) view.findViewById(R.id.edt_packet_count);
        edt_timeout = (EditText) view.findViewById(R.id.edt_timeout);
        edt_url = (EditText) view.findViewById(R.id.edt_url);
        start_but = (Button) view.findViewById(R.id.start_but);
        start_but.setOnClickListener(this);
        Iv_down.setOnClickListener(this);
        Iv_refresh = (ImageView) view.findViewById(R.id.iv_refresh);
        Iv_refresh.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a second attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from delivering events to a view that has left the
        // window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Builds the popup, adapter and row listener only on the first call. Later calls reuse them
     * and just show the popup again below the URL field.
     */
    private void showResourcePopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_ping_resource, null);
            ListView listView = (ListView) view.findViewById(R.id.lv_ping_resource_element);
            // The final true makes the popup focusable, so a touch outside it or Back closes it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);

            adapter = new BaseAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Every row is inflated fresh, ignoring convertView, and reads category, URL
                    // and name from resources by position.
                    View v = LayoutInflater.from(context).inflate(R.layout.item_ping_resource, null);
                    TextView tvCategory = v.findViewById(R.id.category);
                    TextView tvURL = v.findViewById(R.id.url);
                    TextView tvName = v.findViewById(R.id.name);
                    tvCategory.setText(resources.get(position).getS_category());
                    tvURL.setText(resources.get(position).getS_url());
                    tvName.setText(resources.get(position).getS_name());
                    return v;
                }

                @Override
                public int getCount() {
                    return resources.size();
                }

                @Override
                public Object getItem(int position) {
                    return resources.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }
            };
            listView.setAdapter(adapter);
            //设置项点击监听
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A picked row both fills the URL field and sets selectResource, so start can
                    // send the full bean and not only a bare URL.
                    edt_url.setText(resources.get(i).getS_url());
                    selectResource = resources.get(i);
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.showAsDropDown(edt_url);
    }

    /**
     * Handles clicks by view id. The start and refresh branches show a toast and return as soon as
     * a check fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_down:
                showResourcePopup();
                break;
            case R.id.back_im:
                EventBus.getDefault().post(AppConstants.REQUEST_CODE_275);
                break;
            case R.id.start_but:
                // The debug flag and network state are checked before any field is read.
                if (MyApplication.debugEnabled) {
                    ToastHelper.createTimed(context, getResources().getString(R.string.isDebug), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastHelper.createTimed(context, getResources().getString(R.string.network_unconnected), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                // Only an empty URL stops the start. Other empty fields fall back to defaults: 64
                // for size, 5 for count and 2 for timeout.
                String url = edt_url.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(AppContextHolder.getAppContext(), "请输入域名", Toast.LENGTH_LONG).show();
                    return;
                }
                String pkg_size = edt_packet_size.getText().toString();
                if (TextUtils.isEmpty(pkg_size)) {
                    pkg_size = "64";
                }
                String pkg_num = edt_packet_count.getText().toString();
                if (TextUtils.isEmpty(pkg_num)) {
                    pkg_num = "5";
                }
                // parseOrMax turns non-numeric text into Integer.MAX_VALUE, so both "12" and "abc"
                // exceed 10 and are rejected. The same check applies to the timeout below.
                if (parseOrMax(pkg_num) > 10) {
                    Toast.makeText(AppContextHolder.getAppContext(), "发送包个数不能多于10个", Toast.LENGTH_LONG).show();
                    return;
                }
                String time_out = edt_timeout.getText().toString();
                if (TextUtils.isEmpty(time_out)) {
                    time_out = "2";
                }
                if (parseOrMax(time_out) > 10) {
                    Toast.makeText(AppContextHolder.getAppContext(), "超时时间不能长于10秒", Toast.LENGTH_LONG).show();
                    return;
                }
                // A typed URL equal to a listed one reuses that bean, so a list match takes
                // precedence over an earlier popup pick.
                for (PingResourceRspBean.Resource resource:resources
                     ) {
                    if (resource.getS_url().equals(url)) {
                        selectResource = resource;
                        break;
                    }
                }
                // With no match, and an earlier pick whose URL differs, a new bean is sent that
                // carries only the URL. For example, a host typed by hand that is not in the list
                // gets a bean with just s_url set.
                if (selectResource == null || !selectResource.getS_url().equals(url)) {
                    //手动输入的地址不在列表中时新建资源
                    selectResource = new PingResourceRspBean.Resource();
                    selectResource.setS_url(url);
                }

                // All three numbers are sent as strings, exactly as typed or defaulted.
                Intent intent = new Intent(context, PingResultActivity.class);
                intent.putExtra("time_out", time_out);
                intent.putExtra("pkg_num", pkg_num);
                intent.putExtra("pkg_size", pkg_size);
                intent.putExtra("bean", selectResource);
                context.startActivity(intent);
                break;
            case R.id.iv_refresh:
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastHelper.createTimed(context, getResources().getString(R.string.network_unconnected), Toast.LENGTH_LONG).enqueue();
                    return;
                }
                // Refresh is requested only while the debug flag is off. Otherwise a toast asks
                // the user to try again later.
                if (!MyApplication.debugEnabled)
                    NetTestService.refreshPingResource(context);
                else
                    Toast.makeText(context, "正在测试，请稍后再刷新", Toast.LENGTH_LONG).show();
                break;
            default:
                break;

        }

    }

    /**
     * Any text Integer.parseInt rejects, including numbers beyond int range, becomes
     * Integer.MAX_VALUE, so the callers' upper-bound checks fail on it.
     */
    private static int parseOrMax(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PingStateBean pingStateBean){

    }

    /**
     * Replaces the list contents. Only if the URL field is still empty is it prefilled with the
     * first resource's URL, so text already typed is kept. An empty list clears the resources but
     * leaves the field as it is.
     */
    public void setUrlData(ArrayList<PingResourceRspBean.Resource> resources){
        this.resources.clear();
        this.resources.addAll(resources);
        if (this.resources.size()>0&&TextUtils.isEmpty(edt_url.getText().toString()))
            edt_url.setText(this.resources.get(0).getS_url());
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }
}
