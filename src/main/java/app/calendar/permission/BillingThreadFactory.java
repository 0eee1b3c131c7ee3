package app.calendar.permission;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads come from the default factory and are renamed PlayBillingLibrary-1, -2 and so on. The
 * constructor argument is not kept.
 */
public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Numbering starts at 1. The atomic counter gives distinct numbers even when threads are
     * created concurrently.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public BillingThreadFactory(com.android.billingclient.api.MWUuppTv2hQs1HbX0cwHQFEu billingConfig) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Use the wrapped factory to create the thread
        Thread thread = defaultFactory.newThread(runnable);
        int id = threadCounter.getAndIncrement();  // Get the current thread number, then increment it
        // Set the thread name using a StringBuilder for concatenation
        StringBuilder sb = new StringBuilder(30);
        sb.append("PlayBillingLibrary-").append(id);
        thread.setName(sb.toString());
        return thread;
    }
}
