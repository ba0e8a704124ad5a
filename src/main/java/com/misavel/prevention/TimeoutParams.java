/*
 * Value holder for a timeout stored as a long. Equality and hash use only timeoutMillis, and
 * toString formats the value with t84.l.
 */
package com.misavel.prevention;

import unnamed.t84;

public final class TimeoutParams {
    public final long timeoutMillis;

    public TimeoutParams(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeoutParams)) {
            return false;
        }
        if (this.timeoutMillis != ((TimeoutParams) obj).timeoutMillis) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. Example: 1000 hashes to 1000, since the
        // high bits are zero.
        return Long.hashCode(this.timeoutMillis);
    }

    public String toString() {
        return "TimeoutParams(timeout=" + t84.l(this.timeoutMillis) + ")";
    }
}
