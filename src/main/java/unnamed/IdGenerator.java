/*
 * Builds string ids from one shared atomic counter. Each update passes the current System.nanoTime
 * reading to a NanoTimeIdUpdater, applied atomically by updateAndGet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdGenerator {
    public static final AtomicLong counter = new AtomicLong(0L);

    public static String nextId() {
        long nanoTime = System.nanoTime();
        NanoTimeIdUpdater updater = new NanoTimeIdUpdater(nanoTime);

        return String.valueOf(counter.updateAndGet(updater));
    }

}
