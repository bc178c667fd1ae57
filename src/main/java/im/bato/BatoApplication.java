package im.bato;

import android.app.Application;
import android.content.Context;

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
import im.bato.conversation.loader.MediaLoader;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.data2.MessageStore;
import garteto.di.ApplicationBootstrap;
import garteto.format.StringUtils;
import garteto.locale.LocaleManager;
import garteto.login2.LoginPresenter;
import garteto.profile.ProfileService;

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
        FontManager.loadTypefaces(this);
        // ContactFetcher queries through this resolver and nothing else sets it.
        contactSyncer.setResolver(getContentResolver());
        connectIfLoggedIn();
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
