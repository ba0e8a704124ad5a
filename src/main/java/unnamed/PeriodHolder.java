/*
 * Holds one period's id, its window index and the position it was created from, and answers two
 * questions about it. shouldKeepPeriod orders an incoming session position against the held one.
 * updateAfterTimelineChange remaps the window index when the timeline changes and reports whether
 * the held period still exists. The remapping borrows scratch holders owned by periodQueue, so it
 * writes into state shared with that object.
 */
package unnamed;

public final class PeriodHolder {
    public boolean prepared;
    public boolean released;
    public final vl3 periodQueue;
    public final String periodId;
    public long lastEventTimeUs;
    public ra8 eventTime;
    public int windowIndex;

    public PeriodHolder(vl3 manager, String periodId, int windowIndex, ra8 mediaPeriodId) {
        this.periodQueue = manager;
        this.periodId = periodId;
        this.windowIndex = windowIndex;
        // -1 means no position was given, which makes shouldKeepPeriod return false for any state
        // that carries a policy.
        this.lastEventTimeUs = mediaPeriodId == null ? -1L : mediaPeriodId.d;
        // eventTime is kept only when the given id passes mediaPeriodId.b(); otherwise it stays
        // null, and shouldKeepPeriod returns false whenever the incoming sequence does not exceed
        // lastEventTimeUs.
        if (mediaPeriodId != null && mediaPeriodId.b()) {
            this.eventTime = mediaPeriodId;
        }
    }

    public final boolean shouldKeepPeriod(SessionState2 sessionState2) {
        ra8 mediaPeriodId = sessionState2.primaryPolicy;
        mke timeline = sessionState2.primaryConfig;
        // Without a policy, the answer depends only on whether this holder's window index differs
        // from the state's mode.
        if (mediaPeriodId == null) {
            return this.windowIndex != sessionState2.mode;
        }
        long lastTimeUs = this.lastEventTimeUs;
        if (lastTimeUs == -1) {
            return false;
        }
        // An incoming sequence beyond the stored one returns true at once; only equal or earlier
        // ones need the finer ordering below.
        if (mediaPeriodId.d <= lastTimeUs) {
            ra8 mediaPeriodId2 = this.eventTime;
            if (mediaPeriodId2 == null) {
                return false;
            }
            int heldGroup = mediaPeriodId2.b;
            int periodIndex = timeline.b(mediaPeriodId.a);
            int heldPeriodIndex = timeline.b(mediaPeriodId2.a);
            long eventSequence = mediaPeriodId.d;
            long heldSequence = mediaPeriodId2.d;
            // Ordering goes by sequence, then by period index in the timeline, then within the
            // same period by group and c. Example: with a held group of 1 and c of 2, an incoming
            // id in the same period with group 1 returns true when its c is 3 and false when it is
            // 2.
            if (eventSequence < heldSequence) {
                return false;
            }
            if (periodIndex < heldPeriodIndex) {
                return false;
            }
            // A later period than the held one skips this block and falls through to true.
            if (periodIndex <= heldPeriodIndex) {
                if (mediaPeriodId.b()) {
                    int group = mediaPeriodId.b;
                    if (group > heldGroup) {
                        return true;
                    }
                    if (group == heldGroup) {
                        return mediaPeriodId.c > mediaPeriodId2.c;
                    }
                    return false;
                }
                // When the incoming id fails that check, a nextGroup of -1 or one above the held
                // group keeps the period.
                int nextGroup = mediaPeriodId.e;
                return nextGroup == -1 || nextGroup > heldGroup;
            }
        }
        return true;
    }

    public final boolean updateAfterTimelineChange(mke previous, mke current) {
        WindowHolder windowHolder;
        int index = this.windowIndex;
        int newIndex = -1;
        // An index past the previous timeline's window count is kept as it is only if the current
        // timeline has that many windows; otherwise it becomes -1.
        if (index < previous.o()) {
            // Map the window to the first of its periods that still exists in the new timeline
            windowHolder = this.periodQueue.a;
            previous.n(index, windowHolder);
            // The first period of the window whose lookup in the current timeline is not -1
            // decides the new window index; if there is none, the index becomes -1 and false is
            // returned.
            for (int period = windowHolder.firstPeriodIndex; period <= windowHolder.lastPeriodIndex; period++) {
                int periodIndex = current.b(previous.l(period));
                if (periodIndex != -1) {
                    newIndex = current.f(periodIndex, this.periodQueue.b, false).c;
                    break;
                }
            }
        } else if (index < current.o()) {
            newIndex = index;
        }
        this.windowIndex = newIndex;
        if (newIndex == -1) {
            return false;
        }
        ra8 mediaPeriodId = this.eventTime;
        // With a held event time, its period must also still be found in the current timeline.
        return mediaPeriodId == null || current.b(mediaPeriodId.a) != -1;
    }
}
