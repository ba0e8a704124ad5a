/*
 * Clock that reads DateTimeUtils.currentTimeMillis and returns it converted by
 * DurationKt.toDuration as a millisecond kotlin.time duration, carried as a long.
 */
package com.misavel.prevention;

import unnamed.Dispatchers2;
import unnamed.ObjectPolicy;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class ClockMillisSource implements Clock {
    @Override
    public long currentTimeMillis() {
        ObjectPolicy objectPolicy = Dispatchers2.policy;
        return DurationKt.toDuration(DateTimeUtils.currentTimeMillis(), DurationUnit.MILLISECONDS);
    }
}
