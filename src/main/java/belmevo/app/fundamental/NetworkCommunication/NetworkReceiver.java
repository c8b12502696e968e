package belmevo.app.fundamental.NetworkCommunication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;
import belmevo.app.fundamental.context.AppContext;

/**
 * 网络到达广播: when the device gets a connection, every registered subscriber receives the string
 * event {@value #NETWORK_CHANGE_EVENT} (for example in onEventMainThread(String)).
 */
public class NetworkReceiver extends BroadcastReceiver {
    public static final String NETWORK_CHANGE_EVENT = "NETWORK_CHANGE_EVENT";
    private static NetworkReceiver instance;
    private final EventBus eventBus = new EventBus();

    /**
     * The receiver, registered for connectivity changes with the application context on first use.
     */
    public static synchronized NetworkReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkReceiver();
            AppContext.getContext().registerReceiver(instance,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return instance;
    }

    public void register(Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            eventBus.post(NETWORK_CHANGE_EVENT);
        }
    }
}
