/*
 * Turns system connectivity callbacks into EventBus codes, reflective calls on registered objects,
 * and network-test runs. register scans an object once for annotated listener methods and caches
 * them in methodBindings. When a validated network with a new id appears, onCapabilitiesChanged
 * picks WIFI, CMWAP or AUTO by transport and dispatches it to matching bindings. If an Activity is
 * held and phone-state permissions are granted, it also restarts the tests. onAvailable always
 * posts code 54 and starts the IP lookup; onLost only posts an event.
 */
package app.network2;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lannoto.AppContextHolder;
import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import org.greenrobot.eventbus.EventBus;
import app.permission.PermissionConstants;
import app.permission.PermissionUtils;
import app.speedtest3.NetTestService;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    //上一次的网络ID，延迟回调导致的重复回调
    private String lastNetworkId = "";
    /**
     * Holds the last object passed to register, used as the context for the permission check. It
     * is cleared only when that same instance unregisters.
     */
    private Activity activity;
    /**
     * 上一次的网络类型
     */
    private NetType currentNetType = NetType.NONE;

    /**
     * Keyed by registered object. Each object is scanned only once, and stays referenced until it
     * unregisters.
     */
    private Map<Object, List<NetMethodBinding>> methodBindings = new HashMap<>();
    /**
     * getDeclaredMethods sees only methods declared on the object's own class, including private
     * ones, and not inherited ones. An annotated method with one non-NetType parameter is silently
     * skipped.
     */
    private List<NetMethodBinding> scanBindings(Object obj){
        List<NetMethodBinding> methodBindings = new ArrayList<>();
        // 找到Activity里面有注解的方法
        Method[] methods = obj.getClass().getDeclaredMethods();
        for (Method method : methods) {
            NetworkListener annotation = method.getAnnotation(NetworkListener.class);
            if (annotation == null) {
                continue;
            }
            // 只有一个参数，且是NetType
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Any other parameter count throws and aborts the whole register call before anything
            // is cached.
            if (parameterTypes.length != 1) {
                throw new RuntimeException(method.getName() + "有且只有一个参数与");
            }
            if (parameterTypes[0].getName().equals(NetType.class.getName())) {
                NetMethodBinding methodBinding = new NetMethodBinding(parameterTypes[0],annotation.netType(),method);
                methodBindings.add(methodBinding);
            }
        }
        return methodBindings;
    }

    /**
     * Exceptions thrown inside a listener arrive wrapped in InvocationTargetException and are only
     * printed, so the remaining listeners still run.
     */
    private void invokeBinding(NetMethodBinding binding,Object obj,NetType netType){
        try {
            binding.getMethod().invoke(obj,netType);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新注册
     * @param obj
     */
    public void register(Object obj){
        // register requires an Activity: the cast throws ClassCastException otherwise, before any
        // scanning.
        activity = (Activity) obj;
        //先检查这个注册是否已经发生过了
        List<NetMethodBinding> bindings = methodBindings.get(obj);
        //没有的话就扫描
        if(bindings == null){
            bindings = scanBindings(obj);
            methodBindings.put(obj,bindings);
        }
    }

    public void unregister(Object obj){
        methodBindings.remove(obj);
        // The comparison is by identity, so unregistering an older object leaves a newer
        // registration's activity in place.
        if (activity == obj) {
            activity = null;
        }
    }

    /**
     * 网络已连接
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Connection and loss both post the same code, so subscribers can't tell them apart by the
        // code alone.
        EventBus.getDefault().post(AppConstants.REQUEST_CODE_50);
        Log.d("NetworkCallbackImpl", "onAvailable: 网络已连接");
        sendNetworkAvailable();
    }

    /**
     * 网络已断开
     */
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        EventBus.getDefault().post(AppConstants.REQUEST_CODE_50);
        Log.e("NetworkCallbackImpl", "onLost: 网络已断开");
    }

    /**
     * 根据不同的网络状态回调不同的方法
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability updates for unvalidated networks are ignored entirely and leave lastNetworkId
        // unchanged.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // isNewNetwork is taken before any branch overwrites lastNetworkId. For example, the
            // first validated update for a network dispatches and may restart tests, while a later
            // update for that same network does neither.
            boolean isNewNetwork = !lastNetworkId.equals(network.toString());
            // Transports are checked in order. A network reporting both Wi-Fi and cellular counts
            // as WIFI, and cellular is dispatched as CMWAP.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {//wifi网络
                if (!lastNetworkId.equals(network.toString())) {//防止重复添加
                    lastNetworkId = network.toString();
                    Log.d("NetworkCallbackImpl", "onCapabilitiesChanged: 网络类型为wifi");
                    EventBus.getDefault().post(AppConstants.REQUEST_CODE_51);
                    dispatchNetType(NetType.WIFI);
                }
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {//蜂窝网络
                if (!lastNetworkId.equals(network.toString())) {
                    lastNetworkId = network.toString();
                    Log.d("NetworkCallbackImpl", "onCapabilitiesChanged: 蜂窝网络");
                    EventBus.getDefault().post(AppConstants.REQUEST_CODE_52);
                    dispatchNetType(NetType.CMWAP);
                }
            } else {//其它网络
                // Repeated updates for the same network dispatch AUTO only once.
                if (!lastNetworkId.equals(network.toString())) {
                    lastNetworkId = network.toString();
                    Log.d("NetworkCallbackImpl", "onCapabilitiesChanged: 其他网络");
                    dispatchNetType(NetType.AUTO);
                    EventBus.getDefault().post(AppConstants.REQUEST_CODE_53);
                }
            }
            //需要权限，在授权后开始网络测试
            if(activity!=null && isNewNetwork){
                if (PermissionUtils.checkPermissions(activity, PermissionConstants.phoneStatePermissions)) {
                    sendNetworkRestored();
                }
            }
        }
    }


    /**
     * Each cached binding is checked against the dispatched type. An AUTO filter gets every type;
     * a WIFI filter gets WIFI or NONE; a CMWAP filter gets CMWAP or NONE. Bindings with other
     * filters are never invoked. For example, dispatching AUTO reaches only AUTO-filter listeners.
     */
    private void dispatchNetType(NetType netType){
        for (Object obj : methodBindings.keySet()) {
            List<NetMethodBinding> bindings = methodBindings.get(obj);
            if(bindings==null){
                continue;
            }
            for (NetMethodBinding binding : bindings) {
                if(!binding.getParameterType().isAssignableFrom(netType.getClass())){
                    continue;
                }
                switch (binding.getNetType()){
                    case AUTO:
                        invokeBinding(binding,obj, netType);
                        break;
                    case WIFI:
                        if (netType.equals(NetType.WIFI) || netType.equals(NetType.NONE)) {
                            invokeBinding(binding,obj, netType);
                        }
                        break;
                    case CMWAP:
                        if (netType.equals(NetType.CMWAP) || netType.equals(NetType.NONE)) {
                            invokeBinding(binding,obj,netType);
                        }
                        break;
                }
            }
        }
    }

    private void sendNetworkAvailable() {
        EventBus.getDefault().post(AppConstants.REQUEST_CODE_54);
        // Whatever message the lookup delivers, the handler marks the default server as selected
        // in preferences. It then starts the broadband-access fetch and the resource tests.
        NetTestService.requestIpInfo(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PreferenceStore.put(AppContextHolder.getContext(),AppConstants.KEY_SYSTEM_INFO,AppConstants.KEY_SELECTED_SERVER_DEFAULT,true);
                NetTestService.fetchBroadbandAccess();
                NetTestService.startResourceTests();
            }
        });
    }

    /**
     * Runs the same sequence as sendNetworkAvailable, but is reached only for a new validated
     * network while phone-state permissions are granted.
     */
    private void sendNetworkRestored() {
        // 重新执行业务场景
        EventBus.getDefault().post(AppConstants.REQUEST_CODE_54);
        NetTestService.requestIpInfo(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PreferenceStore.put(AppContextHolder.getContext(),AppConstants.KEY_SYSTEM_INFO,AppConstants.KEY_SELECTED_SERVER_DEFAULT,true);
                NetTestService.fetchBroadbandAccess();
                NetTestService.startResourceTests();
            }
        });
    }


}
