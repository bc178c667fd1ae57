/*
 * Runs the app's own session client against the stub server on loopback. The test requests a
 * one-time code, fails once with a wrong code, logs in, connects the push channel and fetches a
 * profile. The server then expires the session, so a queued request waits unanswered until a
 * second login and reconnect. Tokens reach the test through EventBus posts caught by Tokens, and
 * each call's result is caught by an Outcome.
 */
package im.bato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import garteto.callback.ResultCallback;
import garteto.holder2.NameHolder;
import garteto.holder2.StringHolder;
import im.bato.common.model.request.profile.ProfileGetRequest;

/** The app's own client against the replacement server on loopback: login, push, a queued request. */
@RunWith(RobolectricTestRunner.class)
public class ClientServerTest {

    private static final String PHONE = "+989121234567";

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Records how a call ended. */
    static class Outcome implements ResultCallback {
        /**
         * Counts down once; a later ending changes result but does not release the latch again.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile, because the client sets it on another thread while the test thread reads it.
         */
        private volatile String result;

        private void end(String how) {
            result = how;
            done.countDown();
        }

        @Override
        public void onSuccess() {
            end("success");
        }

        @Override
        public void onInvalidData() {
            end("invalid");
        }

        @Override
        public void onError(Exception error) {
            end("error " + error);
        }

        @Override
        public void onUnauthorized() {
            end("unauthorized");
        }

        @Override
        public void onProgress(double progress) {
        }


        String await() throws InterruptedException {
            return await(20000);
        }

        /**
         * Waits for at most millis, idling the main looper every 50 ms so callbacks posted to the
         * main thread can run. Returns null if the call has not ended by then.
         */
        String await(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            while (!done.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
            }
            return result;
        }
    }

    /** What the client posts when the server hands out its tokens. */
    public static class Tokens {
        volatile String loginToken;
        volatile String authToken;

        @Subscribe
        public void on(StringHolder loginToken) {
            this.loginToken = loginToken.getValue();
        }

        @Subscribe
        public void on(NameHolder authToken) {
            this.authToken = authToken.getName();
        }
    }

    @Test
    public void theClientLogsInConnectsAndHasItsQueuedRequestAnswered() throws Exception {
        BatoConnector client = ((BatoApplication) RuntimeEnvironment.getApplication()).sessionManager;
        Tokens tokens = new Tokens();
        // Registered before the first request, so the token posts are not missed.
        EventBus.getDefault().register(tokens);

        Outcome request = new Outcome();
        client.requestLoginOtp(PHONE, request);
        assertEquals("success", request.await());
        // The code is read from the stub server, because the test has no SMS.
        String code = StartApp.server.getOneTimeCode(PHONE);

        Outcome wrong = new Outcome();
        // Sends whichever of "00000" and "11111" differs from the real code, so this login can
        // never succeed.
        client.loginWithOtp(tokens.loginToken, code.equals("00000") ? "11111" : "00000", wrong);
        assertEquals("invalid", wrong.await());

        Outcome login = new Outcome();
        client.loginWithOtp(tokens.loginToken, code, login);
        assertEquals("success", login.await());
        // By now the NameHolder post has set the auth token, which connect uses next.
        assertNotNull(tokens.authToken);

        Outcome connect = new Outcome();
        client.connect(tokens.authToken, connect);
        assertEquals("success", connect.await());
        assertTrue(client.isConnected());

        Outcome profile = new Outcome();
        client.fetchProfile(client.getCurrentUserId(), profile);
        assertEquals("success", profile.await());

        // A 401 on a queued request: the caller isn't told, the push connection is closed and the
        // request waits in the queue; after a new login it goes out again and is answered.
        StartApp.server.expireSession(tokens.authToken);
        Outcome requeued = new Outcome();
        client.getProfile(new ProfileGetRequest(client.getCurrentUserId()), requeued);
        // Null means no callback ran within 2 seconds: the 401 did not end the call.
        assertNull(requeued.await(2000));
        assertFalse(client.isConnected());

        // These two outcomes are not awaited; the login refreshes the tokens used by connect
        // below.
        client.requestLoginOtp(PHONE, new Outcome());
        client.loginWithOtp(tokens.loginToken, StartApp.server.getOneTimeCode(PHONE), new Outcome());
        Outcome reconnect = new Outcome();
        client.connect(tokens.authToken, reconnect);
        assertEquals("success", reconnect.await());
        // The same Outcome that stayed empty above is now answered, after the request went out
        // again.
        assertEquals("success", requeued.await());
        // Unregistered so the default bus keeps no reference to this test's subscriber.
        EventBus.getDefault().unregister(tokens);
    }
}
