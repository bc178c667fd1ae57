package im.bato;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import im.bato.common.NotificationHelper;
import im.bato.common.database.AppDatabase2;
import im.bato.common.ui.FontManager;
import im.bato.contact.ContactFetcher;
import im.bato.contact.ContactsChangeObserver;
import im.bato.contact.sync.ContactSync;
import im.bato.conversation.loader.MediaLoader;

import java.util.Collections;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.data2.MessageStore;
import garteto.di.ApplicationBootstrap;
import garteto.format.AppUtils;
import garteto.format.NotificationMessages;
import garteto.format.StringUtils;
import garteto.keyed.Marker;
import garteto.locale.LocaleManager;
import garteto.login2.LoginPresenter;
import garteto.messageevent.MessageQueuedEvent;
import garteto.messageevent.MessageReceivedEvent;
import garteto.model2.EmptyModel;
import garteto.profile.ProfileService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The application: builds the Dagger graph, which also injects this class, and hands out the
 * injector the activities, fragments, services and the receiver are injected from. The fields are
 * set by BatoApplication_MembersInjector during ApplicationBootstrap.init.
 */
public class BatoApplication extends Application implements HasAndroidInjector {
    public static final Logger LOGGER = LoggerFactory.getLogger(BatoApplication.class);

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    LoginPresenter connector;
    @Inject
    ProfileService calendarSettings;
    @Inject
    BatoConnector sessionManager;
    @Inject
    ContactFetcher contactSyncer;
    @Inject
    MediaLoader conversationLoader;
    @Inject
    ContactsChangeObserver contactObserver;
    @Inject
    NotificationHelper notifier;
    @Inject
    AppDatabase2 database;
    @Inject
    MessageStore messageDao;

    /**
     * The application context gets the app language too, so text built from it (notifications,
     * services) matches the screens.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.wrap(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the first EmojiTextView or EmojiEditText is inflated.
        EmojiManager.install(new GoogleEmojiProvider());
        ApplicationBootstrap.init(this);
        // ACTION messages (member changes, an accepted nearby request) name their people through it.
        NotificationMessages.setUserCache(calendarSettings);
        // The contact sync, its account and its job reach the application context through this.
        ContactSync.init(this);
        AppUtils.initPhoneNumberUtil(this);
        FontManager.loadTypefaces(this);
        // ContactFetcher queries through this resolver and nothing else sets it.
        contactSyncer.setResolver(getContentResolver());
        connectIfLoggedIn();
        EventBus.getDefault().register(this);
        startBackgroundService();
    }

    /**
     * BatoBackgroundService keeps the push connection up across network changes. Android 8 refuses
     * to start a service while the app is in the background (a process started for a job or an FCM
     * message); the service then starts with the next launch.
     */
    private void startBackgroundService() {
        try {
            startService(new Intent(this, BatoBackgroundService.class));
        } catch (IllegalStateException e) {
            LOGGER.debug("background service not started from the background", e);
        }
    }

    /**
     * A message was stored to be sent: SendJobIntentService sends the queue.
     */
    @Subscribe
    public void handle(MessageQueuedEvent event) {
        SendJobIntentService.enqueueWork(this);
    }

    /**
     * A message's file finished uploading (MediaLoader), so the message waits to be sent.
     */
    @Subscribe
    public void handle(Marker event) {
        SendJobIntentService.enqueueWork(this);
    }

    /**
     * The connection state changed: once connected, what was queued meanwhile is sent.
     */
    @Subscribe
    public void handle(EmptyModel event) {
        if (sessionManager.isConnected()) {
            SendJobIntentService.enqueueWork(this);
        }
    }

    /**
     * A message from someone else arrived over push: it is notified, unless its conversation is
     * muted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handle(MessageReceivedEvent event) {
        if (!calendarSettings.isMuted(event.getProfileId())) {
            notifier.notifyMessages(this, event.getProfileId(), Collections.singletonList(event.getMessage()));
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * A user who logged in before keeps the auth token in the preference store. The push connection
     * is opened again with it, off the main thread, so queued requests are sent and pushed results
     * arrive. Without a token the login screens open the session instead.
     */
    private void connectIfLoggedIn() {
        final String token = database.getAccessToken();
        if (StringUtils.isEmpty2(token)) {
            return;
        }
        new Thread(() -> connector.authorize(token, new ResultCallback() {
            @Override
            public void onSuccess() {
                LOGGER.info("connected on start");
            }

            @Override
            public void onError(Exception error) {
                LOGGER.warn("connect on start failed", error);
            }

            @Override
            public void onUnauthorized() {
                LOGGER.warn("connect on start: the stored token was refused");
            }

            @Override
            public void onProgress(double progress) {
                LOGGER.debug("connect on start: {}", progress);
            }
        }), "connect-on-start").start();
    }
}
