package im.bato;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * FCM reaches the app on the topic of the user id (ActivationFragment subscribes it). The content
 * itself comes over the push connection, so an FCM message only wakes the app: a down connection
 * is opened again by ConnectJobIntentService, and the pending notifications then arrive over it.
 */
public class BatoFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    BatoConnector pushManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        BatoApplication.LOGGER.debug("FCM message from {}", remoteMessage.getFrom());
        if (!pushManager.isConnected()) {
            ConnectJobIntentService.enqueueWork(this, null);
        }
    }

    /**
     * A new registration token goes to the server (/current-user/push-token); requests go out only
     * over a live connection, so the connect job sends it after connecting.
     */
    @Override
    public void onNewToken(String token) {
        ConnectJobIntentService.enqueueWork(this, token);
    }
}
