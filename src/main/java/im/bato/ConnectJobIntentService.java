package im.bato;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import garteto.callback.LoggingCallback;
import garteto.format.StringUtils;

/**
 * Opens the push connection again with the auth token stored at login, as a job, so it runs to the
 * end even when the app is in the background (woken by FCM). BatoConnector.connect keeps a live
 * connection of the same token, so a job that finds the app connected changes nothing. A push token
 * handed with the work is sent to the server once connected.
 */
public class ConnectJobIntentService extends JobIntentService {
    private static final int JOB_ID = 1702;
    private static final String EXTRA_PUSH_TOKEN = "PUSH_TOKEN";

    @Inject
    BatoConnector sessionManager;

    /**
     * pushToken may be null: the job only connects then.
     */
    public static void enqueueWork(Context context, String pushToken) {
        Intent work = new Intent(context, ConnectJobIntentService.class);
        if (pushToken != null) {
            work.putExtra(EXTRA_PUSH_TOKEN, pushToken);
        }
        enqueueWork(context, ConnectJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String token = sessionManager.sessionStore.getAccessToken();
        if (StringUtils.isEmpty2(token)) {
            // Logged out: the login screens open the session.
            BatoApplication.LOGGER.debug("no stored token, connect job skipped");
            return;
        }
        // Returns once the salt is fetched and the push client has connected or failed.
        sessionManager.connect(token, new LoggingCallback("connect job"));

        String pushToken = intent.getStringExtra(EXTRA_PUSH_TOKEN);
        if (pushToken != null && sessionManager.isConnected()) {
            sessionManager.setPushToken(pushToken, new LoggingCallback("push token"));
        }
    }
}
