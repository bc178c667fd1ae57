/*
 * Runs a background loop that sends queued requests one at a time as JSON POSTs and tracks each
 * sent request's callback until it finishes or times out. enqueue adds a Task and wakes the loop.
 * Each doWork pass first expires overdue callbacks, then blocks until there is work and the
 * subclass reports isReady. It then builds the HTTP request, registers a wrapping callback under
 * the request's id and hands both to sendRequest. Subclasses supply the endpoint, header values,
 * timeouts and transport.
 */
package garteto.client;

import im.bato.common.model.request.RequestAbstract;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import garteto.callback.ResultCallback;
import garteto.http.HttpClientBase;
import garteto.http.HttpMethod;
import garteto.http.HttpRequest;
import garteto.util.Preconditions;

abstract class RequestQueue extends LoopThread {

    /**
     * Static monitors, so every RequestQueue instance shares them: queueLock signals new work,
     * workerLock a readiness change, timerLock paces passes.
     */
    private static final Object queueLock = new Object();
    private static final Object workerLock = new Object();
    private static final Object timerLock = new Object();

    /**
     * Task.compare returns 0 for every pair, so this queue applies no ordering between tasks.
     */
    private final Queue<Task> taskQueue = new PriorityBlockingQueue<Task>();
    /**
     * Callbacks of requests already sent, keyed by RequestAbstract.getRequestId() rather than the
     * Task's own id.
     */
    private final Map<String, ResultCallback> callbacks = new ConcurrentHashMap<String, ResultCallback>();

    protected abstract long getDefaultTimeout();

    protected abstract boolean isReady();

    protected abstract void onReady();

    protected abstract String getBaseUrl();

    protected abstract String getSalt();

    protected abstract String getAuthToken();

    protected abstract String getLanguage();

    protected abstract String getUserAgent();

    protected abstract String getAppVersion();

    protected abstract long getWaitTimeout();

    /**
     * Sends at most one task per pass. Expiry runs first so a loop kept awake only by pending
     * callbacks still times them out on every pass.
     */
    @Override
    protected void doWork() throws InterruptedException {

        removeTimedOut();

        synchronized (queueLock) {
            // A non-empty callbacks map alone is enough to keep the loop running.
            while (taskQueue.isEmpty() && callbacks.isEmpty()) {
                queueLock.wait();
            }
        }

        synchronized (workerLock) {
            // notifyWorkers, also called by enqueue, wakes this wait so isReady is re-evaluated.
            while (!isReady()) {
                workerLock.wait();
            }
        }

        final Task next = taskQueue.poll();
        if (next != null) {
            try {
                // A task that waited past the default timeout is dropped without any HTTP call or
                // map entry.
                if (next.getCallback().isTimedOut(getDefaultTimeout())) {
                    next.getCallback().onTimedOut();
                    logger.debug("task [{}] [{}] timeout before sending to server, ignoring it", next.getRequest().getClass().getSimpleName(), next.getRequest().getRequestId());
                    return;
                }
                final HttpRequest request = buildRequest(next.getRequest(), next.getRequestId2(), next.getCallback());
                final ResultCallback callback = createCallback(next);
                // Registered before sendRequest, so a reply that removes the entry cannot run
                // before it is added.
                callbacks.put(next.getRequest().getRequestId(), callback);
                logger.debug("executing request [{}]", next.getRequestId2());
                sendRequest(request, callback);
            } catch (final Exception e) {
                // Undoes the registration and reports to the caller's own callback, not the
                // wrapper.
                logger.error("error executing task [{}] [{}]", next.getRequest().getClass().getSimpleName(), next.getRequest().getRequestId());
                callbacks.remove(next.getRequest().getRequestId());
                next.getCallback().onError(e);
            }
        }

        // Pauses up to getWaitTimeout() milliseconds, so at most one task is sent per wait.
        synchronized (timerLock) {
            timerLock.wait(getWaitTimeout());
        }
    }

    abstract void sendRequest(HttpRequest request, ResultCallback callback) throws IOException;

    /**
     * The task is added before notifying, so a loop woken on queueLock sees a non-empty queue.
     */
    void enqueue(final String requestId, final RequestAbstract request, final ResultCallback callback) {
        taskQueue.add(new Task(requestId, request, callback));
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        notifyWorkers();
    }

    // drops pending callbacks whose own (or the default) timeout has passed
    private void removeTimedOut() {
        // ConcurrentHashMap's iterator tolerates removal inside this loop. A callback whose
        // getTimeoutMillis() is 5000 is checked against 5000; a null one uses getDefaultTimeout().
        for (Map.Entry<String, ResultCallback> requestCallback : callbacks.entrySet()) {
            ResultCallback callback = requestCallback.getValue();
            if (callback != null && callback.isTimedOut(requestCallback.getValue().getTimeoutMillis() != null ? requestCallback.getValue().getTimeoutMillis() : getDefaultTimeout())) {
                callback.onTimedOut();
                logger.debug("callback[{}] timeout and removed", requestCallback.getKey());
                callbacks.remove(requestCallback.getKey());
            }
        }
    }

    ResultCallback removeCallback(String requestId) {
        // ConcurrentHashMap.remove throws NullPointerException on a null key.
        if (requestId == null) {
            return null;
        }
        return callbacks.remove(requestId);
    }

    void notifyWorkers() {
        synchronized (workerLock) {
            workerLock.notifyAll();
        }
    }

    /**
     * The Task's id is appended directly to getBaseUrl() as the path. HttpTransport skips blank
     * header values, so a null token or salt omits its header.
     */
    private HttpRequest buildRequest(RequestAbstract request, String requestId, ResultCallback callback) {
        logger.info("http request for RequestCallback [{}]", callback);
        final HttpRequest httpRequest = new HttpRequest(HttpMethod.POST, getBaseUrl() + requestId)
                .setBody(HttpClientBase.toJson(request))
                .setContentType("application/json")
                .addHeader("Accept-Language", getLanguage())
                .addHeader("X-Auth-Token", getAuthToken())
                .addHeader("X-Auth-Salt", getSalt())
                .addHeader("User-Agent", getUserAgent())
                .addHeader("X-App-Version", getAppVersion());
        return httpRequest;
    }

    /**
     * Terminal failures also remove the request's entry from callbacks. Success, completion,
     * progress and timeout pass straight through without touching the map. Timeout queries
     * delegate, so removeTimedOut measures the caller's callback.
     */
    private <R> ResultCallback createCallback(final Task task) {
        return new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                task.getCallback().onSuccess(data);
            }

            @Override
            public void onNotAcceptable() {
                removeCallback(task.getRequest().getRequestId());
                task.getCallback().onNotAcceptable();
            }

            @Override
            public void onError(Exception e) {
                removeCallback(task.getRequest().getRequestId());
                task.getCallback().onError(e);
            }

            @Override
            public void onRateLimited() {
                removeCallback(task.getRequest().getRequestId());
                task.getCallback().onRateLimited();
            }

            @Override
            public void onForbidden() {
                removeCallback(task.getRequest().getRequestId());
                task.getCallback().onForbidden();
            }

            // the task is queued again and will be retried
            @Override
            public void onUnauthorized() {
                // Not passed to the caller's callback; after requeueing, onReady() is invoked
                // instead.
                removeCallback(task.getRequest().getRequestId());
                taskQueue.add(task);
                synchronized (queueLock) {
                    queueLock.notifyAll();
                }
                onReady();
            }

            @Override
            public void onComplete() {
                task.getCallback().onComplete();
            }

            @Override
            public void onCancelled() {
                removeCallback(task.getRequest().getRequestId());
                task.getCallback().onCancelled();
            }

            @Override
            public void onTimedOut() {
                task.getCallback().onTimedOut();
            }


            @Override
            public void onProgress(double progress) {
                task.getCallback().onProgress(progress);
            }

            @Override
            public boolean isTimedOut(long timeoutMillis) {
                return task.getCallback().isTimedOut(timeoutMillis);
            }

            @Override
            public Long getTimeoutMillis() {
                return task.getCallback().getTimeoutMillis();
            }
        };
    }

    /**
     * A queued request: the id used as the URL path suffix, the payload and the caller's callback.
     */
    private class Task implements Comparable {
        private final String requestId;
        private final RequestAbstract request;
        private final ResultCallback callback;

        Task(String requestId, RequestAbstract request, ResultCallback callback) {
            this.requestId = requestId;
            this.request = request;
            this.callback = callback;
        }

        public int compare(Task that) {
            return 0;
        }

        /**
         * Raw Comparable, so a non-Task argument fails with ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            return compare((Task) o);
        }

        String getRequestId2() {
            return requestId;
        }

        RequestAbstract getRequest() {
            return request;
        }

        ResultCallback getCallback() {
            return callback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Task task = (Task) o;

            // requestId and request are dereferenced directly, so both must be non-null here;
            // hashCode combines the same three fields.
            return requestId.equals(task.requestId)
                    && request.equals(task.request)
                    && Preconditions.safeEquals(callback, task.callback);

        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{requestId, request, callback});
        }
    }
}
