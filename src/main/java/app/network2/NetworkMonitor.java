/*
 * A process-wide singleton that owns one NetworkChangeCallback. init stores the context, creates
 * the callback and registers it with ConnectivityManager; register and unregister forward objects
 * to it. init must run first, because register and unregister do nothing while callback is null.
 */
package app.network2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public class NetworkMonitor {
    private static NetworkMonitor instance;

    /**
     * synchronized, so concurrent first calls share one instance.
     */
    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    private NetworkMonitor() {
    }
    private NetworkChangeCallback callback;
    private Context context;

    private boolean isEnabled() {
        return true;
    }

    @SuppressLint("MissingPermission")
    public void init(Context context){
        this.context = context;
        if(isEnabled()){
            callback = new NetworkChangeCallback();
            NetworkRequest request = new NetworkRequest.Builder().build();
            // getInstance returns this same object, so this reads the context stored just above.
            // If no ConnectivityManager is returned, callback is still set, so later registrations
            // are cached but no network events arrive.
            ConnectivityManager cm = (ConnectivityManager) NetworkMonitor.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm!=null){
                cm.registerNetworkCallback(request,callback);
            }
        }
    }

    public void register(Object obj){
        if(isEnabled()){
            if(callback!=null){
                callback.register(obj);
            }
        }
    }

    public void unregister(Object obj){
        if(callback!=null){
            callback.unregister(obj);
        }
    }

    public Context getContext() {
        return context;
    }
}
