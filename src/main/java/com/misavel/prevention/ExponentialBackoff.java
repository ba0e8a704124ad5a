package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.DelayHelper2;
import unnamed.Dispatchers2;
import unnamed.Dispatchers2Companion;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

/**
 * Steps are 2, 4, 8, 16, 32 and then 60 seconds. advance stops at the last step, so repeated
 * failures keep waiting 60 seconds until reset.
 */
public final class ExponentialBackoff implements Backoff {
    public int index;
    public final List delays;

    public ExponentialBackoff() {
        Iterable iterable = DelayHelper2.asList(new Integer[]{2, 4, 8, 16, 32, 60});
        ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            int intValue = number.intValue();
            Dispatchers2Companion companion = Dispatchers2.COMPANION;
            long duration = DurationKt.toDuration(intValue, DurationUnit.SECONDS);
            list.add(new Dispatchers2(duration));
        }
        this.delays = list;
    }

    @Override
    public void advance() {
        this.index = Math.min(this.index + 1, DelayHelper2.lastIndex(this.delays));
    }

    @Override
    public long currentDelay() {
        // The index starts at 0, so a fresh instance returns the 2-second duration.
        return ((Dispatchers2) this.delays.get(this.index)).value;
    }

    @Override
    public void reset() {
        this.index = 0;
    }
}
