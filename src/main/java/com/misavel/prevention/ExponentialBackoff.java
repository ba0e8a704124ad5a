/*
 * Backoff that walks a fixed list of retry delays of 2, 4, 8, 16, 32 and 60 seconds, each stored
 * as a Duration. index selects the current delay, advance moves it forward, and reset returns it
 * to the first entry, so a fresh instance starts at 2 seconds.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.DelayHelper2;
import unnamed.t84;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class ExponentialBackoff implements Backoff {
    public int index;
    public final List delays;

    public ExponentialBackoff() {
        // The list is converted to Durations once, in the constructor; the 10 passed to
        // collectionSizeOrDefault only sizes the ArrayList.
        Iterable iterable = DelayHelper2.asList(new Integer[]{2, 4, 8, 16, 32, 60});
        ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            int intValue = number.intValue();
            Duration.Companion companion = Duration.Companion;
            long duration = DurationKt.toDuration(intValue, DurationUnit.SECONDS);
            list.add(t84.box(duration));
        }
        this.delays = list;
    }

    @Override
    public void advance() {
        // The index is capped at the value DelayHelper2.lastIndex gives for delays, so further
        // failures keep returning the final delay instead of running past the end of the list.
        this.index = Math.min(this.index + 1, DelayHelper2.lastIndex(this.delays));
    }

    @Override
    public long currentDelay() {
        return t84.unbox((Duration) this.delays.get(this.index));
    }

    @Override
    public void reset() {
        this.index = 0;
    }
}
