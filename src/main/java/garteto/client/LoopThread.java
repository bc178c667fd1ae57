package garteto.client;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls doWork repeatedly while running is true. An InterruptedException from doWork sets the
 * interrupt flag again and ends the loop; any other exception is logged at debug level and the
 * loop continues.
 */
public abstract class LoopThread extends Thread {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    private final AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public final void run() {
        while (running.get()) {
            try {
                doWork();
            } catch (InterruptedException e) {
                currentThread().interrupt();
                running.set(false);
                logger.debug("[{}] interrupted", getClass().getSimpleName(), e);
            } catch (Exception e) {
                logger.debug("[{}] failed", getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public synchronized void start() {
        // Set before super.start so the new thread's first check in run already sees true.
        running.set(true);
        super.start();
    }

    protected abstract void doWork() throws InterruptedException;
}
