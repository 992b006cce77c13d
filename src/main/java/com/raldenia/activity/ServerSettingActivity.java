/*
 * Lets the user choose a speed-test server from a fetched list or type one, and saves the choice
 * separately for Wi-Fi and mobile networks. onCreate registers for EventBus and starts the fetch.
 * onEvent fills the province lists, picks the server to show and sets up the adapters. The
 * checkbox, the radio group and list taps each pick a server and store it through PreferenceStore.
 * A typed address is resolved on a background thread by resolveHost, then stored as a custom local
 * node by saveAndFinish on the UI thread.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannoto.net.http.entity.BroadbandAccessRspBean;
import com.google.gson.Gson;
import com.raldenia.R;
import com.raldenia.net.bean.BroadbandAccessResourceResult;
import com.raldenia.view.MyListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppConstants;
import app.permission.NetworkUtils;
import app.prefs.PreferenceStore;

import com.lannoto.AppContextHolder;

import app.speedtest3.NetTestService;

import app.permission.WindowUtils;
import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.permission.DialogHelper;
import app.permission.DialogHelper2;

import app.permission.Logger;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Listeners and EventBus callbacks all share the selection fields below. notifyEnabled keeps
 * programmatic text updates apart from user typing.
 */
public class ServerSettingActivity extends Activity {
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rb_ipv4)
    RadioButton rbIPV4;
    @BindView(R.id.rb_ipv6)
    RadioButton rbIPV6;
    @BindView(R.id.rg_all)
    RadioGroup rgAll;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.iv_show2)
    ImageView ivShow2;
    @BindView(R.id.et_select_server)
    EditText etSelectServer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    /**
     * List the ProvinceAdapter shows. After onEvent it holds only the IPv4 or the IPv6 copy of the
     * first province, and the radio group swaps its contents in place.
     */
    private List<BroadbandAccessRspBean.Provice> provinces;
    /**
     * Copies built in onEvent from the first fetched province: the IPv4 list keeps every resource,
     * while the IPv6 list keeps only resources with a non-empty IPv6 URL.
     */
    private List<BroadbandAccessRspBean.Provice> ipv4Provinces;
    private List<BroadbandAccessRspBean.Provice> ipv6Provinces;

    private BroadbandAccessRspBean result;

    /**
     * Releases the EventBus registration made in onCreate when the activity is finished. onDestroy
     * releases it when the activity is destroyed without finish.
     */
    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    /**
     * The isRegistered check prevents a second unregister after finish has already released the
     * subscription.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * While false, the text watcher ignores edits, so showResource can call setText without the
     * text counting as user input. Every programmatic selection sets it false and then back to
     * true.
     */
    private boolean notifyEnabled = true;

    /**
     * Set only by real typing. It decides whether leaving the screen resolves and saves the typed
     * address as a custom node.
     */
    private boolean userEdited = false;

    /**
     * Mirrors the radio group. saveResource stores it as selectedIpv, with 0 for IPv4 and 1 for
     * IPv6.
     */
    private boolean ipv4Selected = true;

    /**
     * Point to the list and adapter of the province row that ProvinceAdapter bound most recently.
     * The radio listener uses them to animate the refresh.
     */
    private MyListView resourceListView;

    /**
     * Numeric address that resolveHost got for the typed host. saveAndFinish reads it to tell IPv4
     * from IPv6.
     */
    private String localAddress;

    ResourceAdapter resourceAdapter;

    /**
     * Current choice. The text watcher writes typed addresses into its s_url, and showResource
     * replaces it when a listed server is picked.
     */
    BroadbandAccessRspBean.Resource selectedResource = new BroadbandAccessRspBean.Resource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_setting);

        ButterKnife.bind(this);
        // Registered before the fetch so that the result event reaches onEvent. It is unregistered
        // in finish or onDestroy.
        EventBus.getDefault().register(this);
        WindowUtils.setupTranslucentStatus(this);

        // The result comes back as a BroadbandAccessResourceResult to onEvent, so the lists stay
        // empty until then.
        NetTestService.fetchBroadbandAccess();

        // Set before the group listener is attached, so this initial check does not run the swap
        // and save logic.
        rbIPV4.setChecked(true);
        // Checked means "use the automatic best match". Both branches clear the custom-local-node
        // flag, so a typed node no longer applies after the box is toggled.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                notifyEnabled = false;

                if (b) {
                    // Mark default mode, pick the best match from the current list and store it
                    // under the key for the active network type.
                    PreferenceStore.putBoolean(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, true);
                    BroadbandAccessRspBean.Resource resource = pickBestResource(provinces);
                    if (resource != null) {
                        showResource(resource);
                        try {
                            // Network type 1 selects the Wi-Fi key, and any other value selects
                            // the mobile key. The same split is used in saveResource and onEvent.
                            if (NetworkUtils.getNetworkType(AppContextHolder.getAppContext()) == 1) {
                                PreferenceStore.putResource(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI, resource);
                            } else {
                                PreferenceStore.putResource(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE, resource);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showResource(null);
                    }
                } else {
                    PreferenceStore.putBoolean(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false);
                }

                PreferenceStore.putBoolean(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false);

                notifyEnabled = true;
            }
        });

        ivSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llTips.getVisibility() == View.VISIBLE) {
                    llTips.setVisibility(View.GONE);
                    ivSelect1.setImageResource(R.mipmap.zhankai);
                } else {
                    llTips.setVisibility(View.VISIBLE);
                    ivSelect1.setImageResource(R.mipmap.zhedie);
                }
            }
        });

        ivShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvList.getVisibility() == View.VISIBLE) {
                    lvList.setVisibility(View.GONE);
                    ivShow2.setImageResource(R.mipmap.zhankai);
                } else {
                    lvList.setVisibility(View.VISIBLE);
                    ivShow2.setImageResource(R.mipmap.zhedie);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveHost();
            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Refresh needs a connection. Without one, only a toast is shown.
                if(!NetworkUtils.isNetworkConnected(ServerSettingActivity.this)){
                    ToastHelper.showToast(getResources().getString(R.string.no_network));
                    return;
                }

                // While MyApplication.debugEnabled is set, the refresh is refused and a wait
                // message is shown instead.
                if (!MyApplication.debugEnabled) {
                    NetTestService.refreshBroadbandAccess(ServerSettingActivity.this);
                }else{
                    ToastHelper.showToast("正在测试，请稍后再刷新");
                }
            }
        });

        etSelectServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only user typing counts. showResource turns notifyEnabled off, so its setText
                // does not set userEdited or overwrite s_url.
                String address = editable.toString().trim();
                if (notifyEnabled) {
                    userEdited = true;
                    selectedResource.setS_url(address);
                }
            }
        });

        rgAll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Swap the contents in place rather than the reference, so the adapters, which
                // read provinces on each call, show the other address family. The lists are null
                // until onEvent has run.
                if (provinces != null) {
                    provinces.clear();
                    provinces.addAll(i == R.id.rb_ipv4 ? ipv4Provinces : ipv6Provinces);
                }
                ipv4Selected = (i == R.id.rb_ipv4);

                if (i == R.id.rb_ipv4) {
                    rbIPV4.setChecked(true);
                } else {
                    rbIPV6.setChecked(true);
                }

                // resourceListView is the last bound row's list, so only that list replays the
                // layout animation.
                if (resourceAdapter != null) {
                    if (resourceListView != null) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ServerSettingActivity.this, R.anim.list_layout_controller);
                        resourceListView.setLayoutAnimation(controller);
                    }
                    resourceAdapter.notifyDataSetChanged();
                    if (resourceListView != null) {
                        resourceListView.scheduleLayoutAnimation();
                    }
                }

                if (selectedResource != null) {
                    // Re-saves the current choice, so its selectedIpv follows the new radio
                    // selection. That is a manual choice: saveResource clears the default flag,
                    // and the box is unchecked to match it.
                    saveResource(selectedResource);
                    cbSelect.setChecked(false);
                }

            }
        });
    }

    /**
     * Called on the UI thread after resolveHost has set localAddress. Without typing it just
     * closes. With typing it turns selectedResource into a custom local node and stores it under
     * both the Wi-Fi and the mobile key.
     */
    private void saveAndFinish() {
        if (userEdited) {
            selectedResource.setS_id(0L);
            selectedResource.setS_name("本地ipv4节点");
            selectedResource.setS_operator("3");
            selectedResource.setS_province("本地");

            String[] splitString4 = null;
            String[] splitString6 = null;

            try {
                // A dot means a dotted IPv4 result and a colon means IPv6. The split arrays serve
                // only as markers of which family matched.
                if (localAddress != null && localAddress.contains(".")) {
                    selectedResource.setS_name("本地ipv4节点");
                    splitString4 = localAddress.split("\\.");
                } else if (localAddress != null && localAddress.contains(":")) {
                    selectedResource.setS_name("本地ipv6节点");
                    splitString6 = localAddress.split("\\:");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (splitString4 != null || (splitString6 != null && !selectedResource.getS_url().isEmpty())) {
                selectedResource.setS_ip(selectedResource.getS_url());
                selectedResource.setS_url("http://" + selectedResource.getS_url() + "/GSpeedTestServer");
                try {
                    PreferenceStore.putBoolean(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false);
                    PreferenceStore.putBoolean(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, true);
                    PreferenceStore.putResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI, selectedResource);
                    PreferenceStore.putResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE, selectedResource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                // The address could not be classified, so a dialog opens. The positive button
                // dismisses it and keeps the user on the screen to fix the address, and the
                // negative button dismisses it and closes the activity.
                DialogHelper.getInstance().showDialog(this, new DialogHelper2.ConfirmListener() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(AlertDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }, getResources().getString(R.string.tips),getResources().getString(R.string.please_check_address));

            }
        } else {
            finish();
        }

    }

    /**
     * Runs on the back icon and on the back key after typing. DNS resolution runs on a new thread,
     * and control returns to the UI thread for saving. With no s_url it closes at once.
     */
    private void resolveHost() {
        if (selectedResource.getS_url() != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Bracket a bare IPv6 address so that URL can parse it. A port is taken
                        // only after a full eight-group address.
                        String url = selectedResource.getS_url();
                        if (!url.startsWith("[") && url.indexOf(":") != url.lastIndexOf(":")) {
                            String[] addRess = url.split(":", -1);
                            if (addRess.length == 9 && !url.contains("::")) {
                                selectedResource.setS_url("[" + url.substring(0, url.lastIndexOf(":")) + "]" + ":" + addRess[addRess.length - 1]);
                            } else {
                                selectedResource.setS_url("[" + url + "]");
                            }
                        }

                        // URL extracts the host, without port or brackets, and InetAddress turns a
                        // host name or literal into a numeric address. A parse or lookup failure
                        // lands in the catch, which closes without saving.
                        InetAddress inetAddress = InetAddress.getByName(new URL("http://" + selectedResource.getS_url()).getHost());
                        localAddress = inetAddress.getHostAddress();
                        System.out.println("addres===" + localAddress);
                        // saveAndFinish touches views and dialogs, so it must run on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveAndFinish();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }

                }
            }.start();
        } else {
            finish();
        }

    }

    /**
     * Stores a listed server as a manual choice: the default flag and the custom-local-node flag
     * are both cleared, and the resource goes under the key for the active network.
     */
    private void saveResource(BroadbandAccessRspBean.Resource resource) {
        // Written into the resource object itself, so the stored copy records which address family
        // was chosen.
        resource.setSelectedIpv(ipv4Selected ? 0 : 1);
        PreferenceStore.putBoolean(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false);
        try {
            if (NetworkUtils.getNetworkType(AppContextHolder.getAppContext()) == 1) {
                PreferenceStore.putResource(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI, resource);
            } else {
                PreferenceStore.putResource(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE, resource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.putBoolean(ServerSettingActivity.this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false);
    }

    /**
     * Adopts a non-null resource as the current selection and shows its name. With null, the field
     * keeps its old value and the text box is set to an empty string. Callers turn notifyEnabled
     * off around it.
     */
    private void showResource(BroadbandAccessRspBean.Resource resource) {
        if (resource != null) {
            selectedResource = resource;
        }
        String name = "";
        if (resource != null && !resource.getS_name().isEmpty()) {
            "".equals(resource);
        }
        etSelectServer.setText(resource != null ? resource.getS_name() : name);
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Nothing happens when the
     * fetch did not succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadbandAccessResourceResult result) {
        if (result.isSuccess()) {
            this.result = result.getResult();
            // Fresh lists for each result. provinces becomes the server's own list when datas is
            // non-null.
            provinces = new ArrayList<>();
            ipv4Provinces = new ArrayList<>();
            ipv6Provinces = new ArrayList<>();

            List<BroadbandAccessRspBean.Provice> datas = result.getResult().getRet().getDatas();
            if (datas != null) {
                provinces = datas;
            }


            // Only the first province is split into IPv4 and IPv6 copies. If it is missing or has
            // no resources, both copies stay empty and so does the shown list.
            if (provinces != null && provinces.size() > 0 && provinces.get(0).getResources() != null) {
                BroadbandAccessRspBean.Provice provice4 = new BroadbandAccessRspBean.Provice();
                BroadbandAccessRspBean.Provice provice6 = new BroadbandAccessRspBean.Provice();
                provice4.setProvince(provinces.get(0).getProvince());
                provice6.setProvince(provinces.get(0).getProvince());

                List<BroadbandAccessRspBean.Resource> list4 = new ArrayList<>();
                List<BroadbandAccessRspBean.Resource> list6 = new ArrayList<>();
                // Every resource goes in the IPv4 list. One with a non-empty IPv6 URL also goes in
                // the IPv6 list, so both lists can hold the same object.
                for (BroadbandAccessRspBean.Resource resource : provinces.get(0).getResources()) {
                    if (resource.getS_url_ipv6() != null && resource.getS_url_ipv6().length() >= 1) {
                        list6.add(resource);
                    }
                    list4.add(resource);
                }
                provice4.setResources(list4);
                provice6.setResources(list6);

                ipv4Provinces.add(provice4);
                ipv6Provinces.add(provice6);
            }

            // The screen starts on IPv4, matching the radio button checked in onCreate.
            provinces.clear();
            provinces.addAll(ipv4Provinces);


            // Setting the adapter builds the province rows, and their getView creates the resource
            // lists.
            ProvinceAdapter provinceAdapter = new ProvinceAdapter();
            lvList.setAdapter(provinceAdapter);

            // Despite the variable name, this reads the default-server flag. True restores
            // automatic mode, and false restores the saved manual or custom choice.
            boolean customLocalNode = (Boolean) PreferenceStore.getValue(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false);
            if (customLocalNode) {//默认选中地址
                cbSelect.setChecked(true);


                BroadbandAccessRspBean.Resource resource = pickBestResource(provinces);

                // Text updates below come from code, so the watcher must not mark them as user
                // edits.
                notifyEnabled = false;
                if (resource != null) {
                    showResource(resource);
                    try {
                        if (NetworkUtils.getNetworkType(AppContextHolder.getAppContext()) == 1) {
                            PreferenceStore.putResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI, resource);
                        } else {
                            PreferenceStore.putResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE, resource);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showResource(null);
                }
                notifyEnabled = true;
            } else {//非默认选中地址，自定义地址需要做对应的判断
                cbSelect.setChecked(false);

                BroadbandAccessRspBean.Resource resource;
                // Read the choice saved for the current network type. When one exists it becomes
                // the working selection, even before it is checked against the list.
                if (NetworkUtils.getNetworkType(AppContextHolder.getAppContext()) == 1) {
                    resource = PreferenceStore.getResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI);
                } else {
                    resource = PreferenceStore.getResource(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE);
                }
                if (resource != null) {
                    selectedResource = resource;
                }
                notifyEnabled = false;
                if (resource != null) {
                    // Saved server no longer in the list and not a custom local node: fall back to the best match and drop the saved one
                    boolean customNode = (Boolean) PreferenceStore.getValue(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_CUSTOM_LOCAL_NODE, false);
                    if (containsResource(resource) == false && !customNode) {
                        resource = pickBestResource(provinces);
                        if (NetworkUtils.getNetworkType(AppContextHolder.getAppContext()) == 1) {
                            PreferenceStore.remove(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_WIFI);
                        } else {
                            PreferenceStore.remove(this, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_MOBILE);
                        }
                    }

                    // resource is the saved choice, or the best match if the saved one was
                    // dropped. pickBestResource can return null, which clears the text.
                    if (resource != null) {
                        showResource(resource);
                    } else {
                        showResource(null);
                    }

                } else {
                    // Nothing saved for this network: show the best match without storing it.
                    BroadbandAccessRspBean.Resource bestResource = pickBestResource(provinces);
                    if (bestResource != null) {
                        showResource(bestResource);
                    } else {
                        showResource(null);
                    }
                }
                notifyEnabled = true;
            }
        }
    }

    /**
     * One row per entry in provinces, each with a nested resource list and a toggle icon.
     */
    private class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int i) {
            return provinces.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int positon, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(ServerSettingActivity.this).inflate(R.layout.item_provice, null);
            }

            final ImageView imageView = view.findViewById(R.id.iv_select3);
            TextView tvProvince = view.findViewById(R.id.tv_provice);
            // Overwrites the activity fields on each bind, so they always refer to the row bound
            // last.
            resourceListView = view.findViewById(R.id.lv_resource);

            tvProvince.setText(provinces.get(positon).getProvince());

            // The adapter keeps only the row index and reads provinces live, so in-place swaps
            // show up after notifyDataSetChanged.
            resourceAdapter = new ResourceAdapter(positon);
            resourceListView.setAdapter(resourceAdapter);

            // A tap shows the server and saves it as a manual choice. notifyEnabled is off so the
            // name written into the text box is not taken as a typed address.
            resourceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    notifyEnabled = false;
                    showResource(provinces.get(positon).getResources().get(i));
                    saveResource(provinces.get(positon).getResources().get(i));
                    notifyEnabled = true;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resourceListView.getVisibility() == View.VISIBLE) {
                        resourceListView.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.zhankaixiaikuang);
                    } else {
                        resourceListView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.mipmap.shouqixiakuang);
                    }
                }
            });

            return view;
        }
    }

    /**
     * Lists the servers of one province by index into provinces, showing each server's s_name.
     */
    private class ResourceAdapter extends BaseAdapter {

        private int provinceIndex;

        public ResourceAdapter(int provinceIndex) {
            this.provinceIndex = provinceIndex;
        }

        @Override
        public int getCount() {
            // Reads through the shared list on each call, so the count follows the IPv4 and IPv6
            // swaps.
            return provinces.get(provinceIndex).getResources().size();
        }

        @Override
        public Object getItem(int i) {
            return provinces.get(provinceIndex).getResources().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int positon, View view, ViewGroup viewGroup) {
            final TextView tvResource;

            View result = view;
            if (result == null) {
                result = LayoutInflater.from(ServerSettingActivity.this).inflate(R.layout.item_resource, null);
            }

            tvResource = result.findViewById(R.id.tv_resource);

            tvResource.setText(provinces.get(provinceIndex).getResources().get(positon).getS_name());

            return result;
        }
    }

    //捕获系统返回键并拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After typing, back first resolves and saves the address, and resolveHost closes the
        // screen when done. Otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userEdited) {
                Logger.d("========parsingDNS========");
                resolveHost();
                // Skips super.onKeyDown, so the default back handling does not run for this key
                // press.
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Narrows the servers step by step to those matching the device's operator, then province,
     * then city, then county from AppContextHolder.ipInfo. It returns from the narrowest non-empty
     * level, taking the second element when there are at least two, otherwise the first. Example:
     * three operator matches with none in the device's province returns the second operator match.
     */
    public BroadbandAccessRspBean.Resource pickBestResource(List<BroadbandAccessRspBean.Provice> prov) {
        List<BroadbandAccessRspBean.Resource> operatorResources = new ArrayList<>();
        List<BroadbandAccessRspBean.Resource> provinceResources = new ArrayList<>();
        List<BroadbandAccessRspBean.Resource> cityResources = new ArrayList<>();
        List<BroadbandAccessRspBean.Resource> countyResources = new ArrayList<>();

        // Null or empty input gives null. Without ipInfo, no operator match is found and the
        // fallback branch below is used.
        if (prov != null && prov.size() > 0) {

            for (int i = 0; i < prov.size(); i++) {
                for (int j = 0; j < prov.get(i).getResources().size(); j++) {
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        if (prov.get(i).getResources().get(j).getS_operator().equals(Integer.toString(AppContextHolder.ipInfo.getRet().getC_operator()))) {
                            operatorResources.add(prov.get(i).getResources().get(j));
                        }
                    }
                }
            }

            if (operatorResources.size() > 0) {

                for (int i = 0; i < operatorResources.size(); i++) {
                    if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                        if (operatorResources.get(i).getS_province().equals(AppContextHolder.ipInfo.getRet().getC_provice())) {
                            provinceResources.add(operatorResources.get(i));
                        }
                    }
                }

                if (provinceResources.size() > 0) {

                    for (int i = 0; i < provinceResources.size(); i++) {
                        if (AppContextHolder.ipInfo != null && AppContextHolder.ipInfo.getRet() != null) {
                            if (provinceResources.get(i).getS_city().equals(AppContextHolder.ipInfo.getRet().getC_city())) {
                                cityResources.add(provinceResources.get(i));
                            }
                        }
                    }

                    if (cityResources.size() > 0) {
                        for (int i = 0; i < cityResources.size(); i++) {
                            if (cityResources.get(i).getS_county().equals(AppContextHolder.ipInfo.getRet().getC_county())) {
                                countyResources.add(cityResources.get(i));
                            }
                        }

                        if (countyResources.size() > 0) {
                            // Each level is only reached when the previous level is non-empty, so
                            // a match is always found at some level.
                            return countyResources.get(countyResources.size() >= 2 ? 1 : 0);
                        } else {
                            return cityResources.get(cityResources.size() >= 2 ? 1 : 0);
                        }
                    } else {
                        return provinceResources.get(provinceResources.size() >= 2 ? 1 : 0);
                    }
                } else {
                    return operatorResources.get(operatorResources.size() >= 2 ? 1 : 0);
                }
            } else {
                // With no operator match, the result comes from the first province. The index is
                // picked by the number of provinces, not by the number of resources.
                if (prov.get(0).getResources().size() > 0) {
                    return prov.get(0).getResources().get(prov.size() >= 2 ? 1 : 0);
                }
            }
        }
        return null;
    }

    /**
     * Checks whether a saved server is still in the current list. onEvent uses the answer to
     * decide whether to drop it.
     */
    public boolean containsResource(BroadbandAccessRspBean.Resource nowResource) {
        boolean flag = false;
        Gson gson = new Gson();
        // Compares Gson JSON forms instead of using equals, so any serialized field that differs,
        // for example selectedIpv, makes the saved copy count as absent.
        String ss = gson.toJson(nowResource);
        Log.i("test","nowResource = " + ss);

        Gson gsons = new Gson();
        if (provinces != null) {
            for(int i = 0; i < provinces.size(); i++) {
                for(int j = 0; j < provinces.get(i).getResources().size(); j++) {
                    String ss1 = gsons.toJson(provinces.get(i).getResources().get(j));
                    // Returns on the first identical serialization. Otherwise it falls through to
                    // false, and a null provinces list also gives false.
                    if(ss.equals(ss1)) {
                        return true;
                    }
                }
            }
        }


        return flag;
    }
}
