/*
 * Checks that requests enqueued at the same moment from four threads all reach sendRequest.
 * RequestQueue is subclassed with fixed settings, and sendRequest is replaced by a stub that
 * records each request id and answers it at once. The test waits until 1000 distinct ids are
 * recorded or 30 seconds pass.
 */
package garteto.client;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.http.HttpRequest;
import im.bato.common.model.request.profile.ProfileGetRequest;

/** The queue that every API call goes through, fed from several threads at once as the login's screens feed it. */
public class RequestQueueTest {

    @Test(timeout = 60000)
    public void requestsEnqueuedAtOnceFromSeveralThreadsAreAllSent() throws Exception {
        // A concurrent set, because the queue's thread adds to it while the test thread reads its
        // size.
        Set<String> sent = ConcurrentHashMap.newKeySet();
        RequestQueue queue = new RequestQueue() {
            @Override protected long getDefaultTimeout() { return 60000; }
            @Override protected boolean isReady() { return true; }
            @Override protected void onReady() { }
            @Override protected String getBaseUrl() { return "http://localhost/"; }
            @Override protected String getSalt() { return ""; }
            @Override protected String getAuthToken() { return ""; }
            @Override protected String getLanguage() { return ""; }
            @Override protected String getUserAgent() { return ""; }
            @Override protected String getAppVersion() { return ""; }
            // The stubbed settings say the queue is always ready and use an empty salt, token,
            // language, user agent and version.
            @Override protected long getWaitTimeout() { return 1; }

            @Override
            void sendRequest(HttpRequest request, ResultCallback callback) {
                // the server's answer arrives at once
                String id = request.getUrl().substring(getBaseUrl().length());
                sent.add(id);
                // Called with the same id that enqueue was given for this request.
                removeCallback(id);
            }
        };
        // A daemon thread, so the queue thread does not keep the JVM running after the test.
        queue.setDaemon(true);
        queue.start();

        // Every caller waits on this latch, so all four start enqueueing together rather than one
        // after another.
        CountDownLatch go = new CountDownLatch(1);
        Thread[] callers = new Thread[4];
        for (int t = 0; t < callers.length; t++) {
            int caller = t;
            callers[t] = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    return;
                }
                for (int i = 0; i < 250; i++) {
                    ProfileGetRequest request = new ProfileGetRequest();
                    // Ids run from "0-0" to "3-249", all distinct, so each request adds one set
                    // entry.
                    request.setRequestId(caller + "-" + i);
                    queue.enqueue(request.getRequestId(), request, new LoggingCallback());
                }
            });
            callers[t].start();
        }
        go.countDown();
        for (Thread caller : callers) caller.join();
        // The queue sends on its own thread, so the count can still be rising after the callers
        // have joined.
        for (long end = System.currentTimeMillis() + 30000; sent.size() < 1000 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // 4 callers × 250 requests; a lost request leaves the count short, and a request sent
        // twice still counts once.
        assertEquals(1000, sent.size());
    }
}
