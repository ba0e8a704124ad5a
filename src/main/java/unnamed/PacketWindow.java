/*
 * Holds offsets, counters, a timestamp and a holder, and computes a q55 from packed longs whose
 * high and low 32-bit halves are compared separately. The two constructors take the same values in
 * different orders and with differently typed holders.
 */
package unnamed;

public final class PacketWindow {
    public final int startOffset;
    /**
     * Kept as Object. getHolder casts it to mnc while computeRegion and createSlot cast it to v55,
     * so each works only with a holder of the matching type.
     */
    public final Object holder;
    public final long timestamp;
    public final int count;
    public final int delta;
    public final int retry;

    public PacketWindow(int startOffset, v55 holder, long timestamp, int count, int delta, int retry) {
        this.startOffset = startOffset;
        this.holder = holder;
        this.timestamp = timestamp;
        this.count = count;
        this.delta = delta;
        this.retry = retry;
    }

    public final int getStartOffset() {
        return startOffset;
    }

    public final int getDelta() {
        return delta;
    }

    public final int getCount() {
        return count;
    }

    public final mnc getHolder() {
        return (mnc) holder;
    }

    public final int getRetry() {
        return retry;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final e54 createSlot(q55 region, boolean z, int i, int i2, int i3, int i4) {
        if (region.b) {
            ((v55) holder).getClass();
        }
        return null;
    }

    public final q55 computeRegion(boolean z, int i, long j, rd6 origin, int depth, int i3, int i4, boolean z2, boolean z3) {
        v55 source = (v55) this.holder;
        int i5 = i3 + i4;
        if (origin == null) {
            return new q55(true, true);
        }
        long j2 = origin.a;
        source.getClass();
        // Low halves are compared here. If j's low half is 7 and origin's is 9, the difference is
        // negative and the result is (true, true), as it also is once depth reaches count.
        if (depth >= count || ((int) (j & 4294967295L)) - ((int) (j2 & 4294967295L)) < 0) {
            return new q55(true, true);
        }
        // && binds tighter than ||, so i == 0 alone gives (false, false); otherwise i must be
        // below startOffset and j's high half must be at least origin's.
        if (i == 0 || i < startOffset && ((int) (j >> 32)) - ((int) (j2 >> 32)) >= 0) {
            return new q55(false, false);
        }
        if (z2) {
            return new q55(true, true);
        }
        long a = rd6.a(yt2.h(timestamp), ((int) (j & 4294967295L)) - retry - i4);
        long a2 = rd6.a(((int) (j2 >> 32)) - delta, (int) (j2 & 4294967295L));
        // The nested call gets i = 0 and z2 = true, so it returns at one of the checks above
        // without recursing again; only its b is kept in the outer result.
        q55 nested = computeRegion(z, 0, a, new rd6(a2), depth + 1, i5, 0, true, false);
        return new q55(true, nested.b);
    }

    public PacketWindow(mnc holder, int startOffset, int count, int delta, int retry, long timestamp) {
        this.holder = holder;
        this.startOffset = startOffset;
        this.count = count;
        this.delta = delta;
        this.retry = retry;
        this.timestamp = timestamp;
    }
}
