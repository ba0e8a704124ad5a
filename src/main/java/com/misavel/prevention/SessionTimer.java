/*
 * Records a time parsed from an HTTP date header together with the elapsed-realtime clock at that
 * moment, then reports that time advanced by the elapsed time since.
 */
package com.misavel.prevention;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class SessionTimer implements TagSetter {
    public long storedMillis;
    public long startedAt;

    @Override
    public boolean isValid() {
        return this.storedMillis != 0;
    }

    @Override
    public void setTag(String rawHeader) {
        // Only the first usable header is kept; once storedMillis is non-zero later calls do
        // nothing, and an unparsable header resets both fields so a later header can still set
        // them.
        if (!isValid() && rawHeader != null && rawHeader.length() != 0) {
            this.startedAt = DateTimeUtils.elapsedRealtime();
            Long epoch = DateFormats.INSTANCE.parseHttpDate(rawHeader);
            if (epoch != null) {
                this.storedMillis = epoch.longValue();
            } else {
                this.startedAt = 0L;
                this.storedMillis = 0L;
            }
        }
    }

    @Override
    public long getRemainingMillis() {
        if (!isValid()) {
            Duration.Companion durationCompanion = Duration.Companion;
            return 0L;
        }
        // Example: a stored 1,000,000, a start of 5,000 and a current 8,000 give 1,003,000 ms,
        // returned as a Duration.
        long remainingMillis = (this.storedMillis + DateTimeUtils.elapsedRealtime()) - this.startedAt;
        Duration.Companion durationCompanion = Duration.Companion;
        return DurationKt.toDuration(remainingMillis, DurationUnit.MILLISECONDS);
    }
}
