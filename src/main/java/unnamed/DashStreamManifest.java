/*
 * Immutable manifest of timing and live fields plus an ordered list of ManifestPeriod entries.
 * copy builds a reduced manifest from StreamKey selections. It sorts the keys, walks the periods
 * in index order, and rebuilds each period a key points at with only the chosen representations of
 * the chosen groups. Periods that no key names are dropped, and their lengths are summed, so later
 * kept periods start that much earlier and the total duration shrinks by the same amount. The
 * value 0x8000000000000001L is carried through as a marker for a missing duration.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class DashStreamManifest implements ManifestCopier {
    public final long liveStartTimeMs;
    public final long durationUs;
    public final long minBufferTimeUs;
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long timeShiftBufferDepthMs;
    public final long suggestedPresentationDelayMs;
    public final long publishTimeMs;
    public final UtcTiming utcTiming;
    public final TypedHolder serviceDescription;
    public final Uri location;
    public final ManifestProgramInfo programInformation;
    /**
     * getPeriodDurationUs takes the startTime difference of consecutive entries, so list order
     * defines each period's length.
     */
    public final List periods;

    public DashStreamManifest(long liveStartTimeMs, long durationUs, long minBufferTimeUs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, UtcTiming utcTiming, TypedHolder serviceDescription, ManifestProgramInfo programInformation, Uri location, ArrayList periods) {
        this.liveStartTimeMs = liveStartTimeMs;
        this.durationUs = durationUs;
        this.minBufferTimeUs = minBufferTimeUs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.publishTimeMs = publishTimeMs;
        this.utcTiming = utcTiming;
        this.serviceDescription = serviceDescription;
        this.location = location;
        this.programInformation = programInformation;
        this.periods = periods;
    }

    @Override
    public final Object copy(List streamKeys) {
        // Copying into a LinkedList leaves the caller's list unchanged and provides peek, poll and
        // addFirst. StreamKey's natural order sorts by period, then group, then stream index, and
        // the scans below rely on that grouping.
        LinkedList keys = new LinkedList(streamKeys);
        Collections.sort(keys);
        // Sentinel key that ends the period/group scans below
        keys.add(new StreamKey(-1, -1, -1));
        int periodIndex = 0;
        ArrayList copiedPeriods = new ArrayList();
        long removedDuration = 0L;
        long newDuration;
        while(true) {
            int periodCount = this.periods.size();
            // This is reset to the marker on each pass, so it is still the marker after the loop
            // and is replaced only when durationUs is known.
            newDuration = 0x8000000000000001L;
            if(periodIndex >= periodCount) {
                break;
            }
            // Because the keys are sorted, the head key holds the lowest remaining period index. A
            // period is kept only when some key names it; otherwise its length is counted as
            // removed.
            if(((StreamKey)keys.peek()).periodIndex == periodIndex) {
                ManifestPeriod period = this.getPeriod(periodIndex);
                List adaptationGroups = period.adaptationGroups;
                StreamKey key = (StreamKey)keys.poll();
                int keyPeriodIndex = key.periodIndex;
                ArrayList copiedGroups = new ArrayList();
                while(true) {
                    // Each pass builds one group, and key is already the first key of that group.
                    int groupIndex = key.groupIndex;
                    AdaptationGroup group = (AdaptationGroup)adaptationGroups.get(groupIndex);
                    ArrayList copiedRepresentations = new ArrayList();
                    // Collects consecutive keys that share the period and group. The first
                    // different key is the next group, the next period or the sentinel, and the
                    // sentinel's -1 indices always stop the loop.
                    do {
                        copiedRepresentations.add(((TrackRepresentation)group.representations.get(key.streamIndex)));
                        key = (StreamKey)keys.poll();
                    }
                    while(key.periodIndex == keyPeriodIndex && key.groupIndex == groupIndex);
                    // The group metadata is copied unchanged; only the representation list is
                    // narrowed to the chosen entries, in key order.
                    copiedGroups.add(new AdaptationGroup(group.id, group.type, copiedRepresentations, group.accessibility, group.essentialProperties, group.supplementalProperties));
                    // A key from another period, or the sentinel, is pushed back so the outer
                    // loop's peek sees it. A key in the same period starts another pass for its
                    // group.
                    if(key.periodIndex != keyPeriodIndex) {
                        keys.addFirst(key);
                        // Example: periods start at 0, 10 and 25 s (in µs) and the keys name only
                        // periods 0 and 2. Period 1 adds 25 − 10 = 15 to removedDuration, so
                        // period 2 is copied with start 25 − 15 = 10.
                        copiedPeriods.add(new ManifestPeriod(period.id, period.startTime - removedDuration, copiedGroups, period.eventStreams));
                        break;
                    }
                }
            }
            else {
                // A dropped period adds its length unless that length is the marker, as happens
                // for the last period when durationUs is the marker.
                long periodDuration = this.getPeriodDurationUs(periodIndex);
                if(periodDuration != 0x8000000000000001L) {
                    removedDuration += periodDuration;
                }
            }
            ++periodIndex;
        }
        long duration = this.durationUs;
        if(duration != 0x8000000000000001L) {
            // With a durationUs of 40 s in the example above, the copy's duration is 40 − 15 = 25
            // s.
            newDuration = duration - removedDuration;
        }
        return new DashStreamManifest(this.liveStartTimeMs, newDuration, this.minBufferTimeUs, this.dynamic, this.minUpdatePeriodMs, this.timeShiftBufferDepthMs, this.suggestedPresentationDelayMs, this.publishTimeMs, this.utcTiming, this.serviceDescription, this.programInformation, this.location, copiedPeriods);
    }

    public final ManifestPeriod getPeriod(int index) {
        return (ManifestPeriod)this.periods.get(index);
    }

    public final long getPeriodDurationMs(int index) {
        // Gives the same length as getPeriodDurationUs, converted through TimeUtil.usToMs.
        return TimeUtil.usToMs(this.getPeriodDurationUs(index));
    }

    public final long getPeriodDurationUs(int index) {
        List periodList = this.periods;
        // The last period has no successor, so its length is measured up to durationUs. If
        // durationUs is the marker, the marker is returned instead of a difference.
        if(index == periodList.size() - 1) {
            long duration = this.durationUs;
            return duration == 0x8000000000000001L ? 0x8000000000000001L : duration - ((ManifestPeriod)periodList.get(index)).startTime;
        }
        // Every other period ends where the next one begins, e.g. starts of 10 and 25 give 15.
        return ((ManifestPeriod)periodList.get(index + 1)).startTime - ((ManifestPeriod)periodList.get(index)).startTime;
    }
}
