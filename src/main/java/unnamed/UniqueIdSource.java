/*
 * Shared atomic counter, seeded once with the negated current time in milliseconds, cast to int.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UniqueIdSource {
    public static final AtomicInteger nextId = new AtomicInteger(-((int) System.currentTimeMillis()));
}
