/*
 * Holds the three executors the app shares: one for disk work, a network pool, and one that runs
 * tasks on the Android main thread. Injection uses the no-argument constructor, which builds the
 * default pools.
 */
package im.bato;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Global executor pools for the whole application.
 */
@Singleton
public class AppExecutors {
    /**
     * Defaults to a single worker thread, so disk tasks run one at a time in the order they were
     * submitted.
     */
    private final Executor diskIO;
    private final ExecutorService networkIO;
    private final Executor mainThread;

    public AppExecutors(Executor diskIO, ExecutorService networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    @Inject
    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public ExecutorService getNetworkIO() {
        return networkIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so execute queues the runnable on the main thread and returns
         * at once, even when called from the main thread.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }
}
