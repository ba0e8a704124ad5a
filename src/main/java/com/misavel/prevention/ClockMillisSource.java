package com.misavel.prevention;

import unnamed.CoroutineScopeFactory;
import unnamed.Dispatchers2;
import unnamed.ObjectPolicy;
import unnamed.TimeUnit2;

public final class ClockMillisSource implements Clock {
    @Override
    public long currentTimeMillis() {
        ObjectPolicy objectPolicy = Dispatchers2.policy;
        // Returns what fromLong builds from the current milliseconds. This is not necessarily the
        // raw millisecond count.
        return CoroutineScopeFactory.fromLong(DateTimeUtils.currentTimeMillis(), TimeUnit2.MILLISECONDS);
    }
}
