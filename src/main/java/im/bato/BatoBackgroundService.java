package im.bato;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import im.bato.common.NetworkChangeReceiver;
import im.bato.common.database.AppDatabase2;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import garteto.callback.LoggingCallback;
import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.login2.LoginPresenter;
import garteto.model2.EmptyResult;
import garteto.profile.ProfileService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the push connection of a logged-in user up: ApiClient does not reconnect by itself, so on
 * start and on every connectivity change (NetworkChangeReceiver, registered here because a receiver
 * in the manifest no longer gets them from Android 7 on) a lost connection is opened again with the
 * stored token, off the main thread.
 */
public class BatoBackgroundService extends Service {

    @Inject
    ProfileService preferences;

    @Inject
    LoginPresenter connector;

    @Inject
    AppDatabase2 database;

    @Inject
    AppExecutors executor;

    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
        EventBus.getDefault().register(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        keepConnected();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * NetworkChangeReceiver posts EmptyResult on each connectivity change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handle(EmptyResult event) {
        keepConnected();
    }

    private void keepConnected() {
        executor.getNetworkIO().execute(() -> {
            String token = database.getAccessToken();
            // No session yet (the login opens it), already connected, or no network to connect on.
            if (StringUtils.isEmpty2(token) || preferences.isLoggedIn() || AppUtils.isOffline(this)) {
                return;
            }
            connector.authorize(token, new LoggingCallback("background connect"));
        });
    }
}
