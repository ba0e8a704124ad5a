/*
 * Creates threads that all get namePrefix verbatim as their name, so threads from one factory
 * share a name. priorityKind selects the setup: 0 sets priority 10, the maximum Java allows; 1
 * marks the thread daemon, so it does not keep the JVM alive; any other value leaves defaults.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte priorityKind;
    public final String namePrefix;

    public NamedThreadFactory(byte priorityKind, String namePrefix) {
        this.priorityKind = priorityKind;
        this.namePrefix = namePrefix;
    }

    /**
     * This constructor always selects kind 1, daemon threads.
     */
    public NamedThreadFactory(String str, AtomicInteger atomicInteger) {
        this.priorityKind = 1;
        this.namePrefix = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        byte b = this.priorityKind;
        String str = this.namePrefix;
        switch (b) {
            case 0: {
                Thread thread = new Thread(runnable, str);
                thread.setPriority(10);
                return thread;
            }
            case 1: {
                Thread thread2 = new Thread(runnable, str);
                thread2.setDaemon(true);
                return thread2;
            }
            default: {
                return new Thread(runnable, str);
            }
        }
    }
}
