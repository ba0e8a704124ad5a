package com.misavel.prevention;

import unnamed.a94;
import unnamed.jr2;
import unnamed.ju4;
import unnamed.t84;

/**
 * Keeps a parsed header time together with the elapsed-realtime mark taken when it was read. The
 * value then advances without depending on the wall clock. storedMillis 0 means unset.
 */
public final class SessionTimer implements TagSetter {
    public long storedMillis;
    public long startedAt;

    @Override
    public boolean isValid() {
        return this.storedMillis != 0;
    }

    @Override
    public void setTag(String rawHeader) {
        // Only the first non-empty header that parses is kept. An unparsable header leaves the
        // timer unset, so a later header can try again.
        if (!isValid() && rawHeader != null && rawHeader.length() != 0) {
            this.startedAt = DateTimeUtils.elapsedRealtimeMillis();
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
            ju4 durationCompanion = t84.b;
            return 0L;
        }
        // For example, stored 1000 with a start mark of 5000, read at 8000, gives 4000.
        long remainingMillis = (this.storedMillis + DateTimeUtils.elapsedRealtimeMillis()) - this.startedAt;
        ju4 durationCompanion = t84.b;
        return jr2.v0(remainingMillis, a94.MILLISECONDS);
    }
}
