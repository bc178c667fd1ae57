package garteto.client;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls doWork repeatedly while running is true. An exception from doWork is logged at debug
 * level, the interrupt flag is set again, and the loop continues.
 */
public abstract class LoopThread extends Thread {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    private final AtomicBoolean running = new AtomicBoolean(false);

    @Override
    public final void run() {
        while (running.get()) {
            try {
                doWork();
            } catch (Exception e) {
                currentThread().interrupt();
                logger.debug("[{}] interrupted", getClass().getSimpleName(), e);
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
