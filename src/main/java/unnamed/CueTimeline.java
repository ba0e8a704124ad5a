/*
 * Keeps TimedCueGroup entries in a list ordered by start time. It answers which cues are showing
 * at a time, where the previous and next boundaries fall, and which entries can be dropped. Only
 * addCue keeps that order. The same list can also collect format parts or JSON elements, but the
 * cue methods cast every entry to TimedCueGroup. An end time of Long.MIN_VALUE + 1 means the cue
 * has no end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class CueTimeline implements CueStore {
    // Backing list shared by the cue, JSON and format-part uses of this class.
    public final ArrayList cues;

    /**
     * Every branch creates the same empty list, so the byte has no effect.
     */
    public CueTimeline(byte b) {
        if (b == 1) {
            cues = new ArrayList();
        } else if (b != 3) {
            cues = new ArrayList();
        } else {
            cues = new ArrayList();
        }
    }

    /**
     * The owner is not stored; only a one-slot list is allocated.
     */
    public CueTimeline(TimelineOwner owner) {
        cues = new ArrayList(1);
    }

    /**
     * Inserts the cue after the last entry whose start is not later, so entries with equal starts
     * keep their arrival order. Returns true only if the cue covers timeUs and no entry starting
     * after it has begun by then. Example: with starts [0, 5], adding start 3 with no end at time
     * 6 passes start 5, which has begun, so the result is false and the cue lands at index 1.
     */
    @Override
    public boolean addCue(TimedCueGroup cue, long timeUs) {
        long startTime = cue.startTime;
        // A start of Long.MIN_VALUE + 1 fails this state check.
        PlayerUtilsKt.checkState(startTime != -9223372036854775807L);
        boolean active = startTime <= timeUs &&
                ((cue.endTime == -9223372036854775807L) || timeUs < cue.endTime);

        ArrayList arrayList = cues;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (startTime >= ((TimedCueGroup) arrayList.get(i)).startTime) {
                arrayList.add(i + 1, cue);
                return active;
            }
            if (((TimedCueGroup) arrayList.get(i)).startTime <= timeUs) {
                active = false;
            }
        }
        arrayList.add(0, cue);
        return active;
    }

    public void addElement(FormatPart part) {
        if (part instanceof SimpleFormatPart) {
            cues.add(part);
        } else if (part instanceof CompositeFormatPart) {
            Iterator iterator = ((CompositeFormatPart) part).structures.iterator();
            while (iterator.hasNext()) {
                cues.add((SimpleFormatPart) iterator.next());
            }
        }
    }

    public void addJsonElement(JsonElement jsonElement) {
        jsonElement.getClass();
        cues.add(jsonElement);
    }

    public JsonArray toJsonArray() {
        return new JsonArray(cues);
    }

    /**
     * Only the latest entry starting at or before timeUs is checked, and its cues are returned
     * unless it has ended; an earlier entry that is still running is not returned.
     */
    @Override
    public AbstractImmutableList getCuesAt(long timeUs) {
        int indexAfter = findIndexAfter(timeUs);
        if (indexAfter == 0) {
            return ArrayBackedList.EMPTY;
        }
        TimedCueGroup cue = (TimedCueGroup) this.cues.get(indexAfter - 1);
        return (cue.endTime == -9223372036854775807L || timeUs < cue.endTime) ? cue.cues : ArrayBackedList.EMPTY;
    }

    public ArrayList getCues() {
        return cues;
    }

    /**
     * Returns the latest start or end at or before timeUs, or Long.MIN_VALUE + 1 when timeUs comes
     * before every cue. Example: entries 10–20 and 30–40 at time 25 give 20.
     */
    @Override
    public long getPreviousCueTime(long timeUs) {
        ArrayList arrayList = this.cues;
        if (arrayList.isEmpty() || timeUs < ((TimedCueGroup) arrayList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            long startTime = ((TimedCueGroup) arrayList.get(i)).startTime;
            if (timeUs == startTime) {
                return startTime;
            }
            if (timeUs < startTime) {
                TimedCueGroup previous = (TimedCueGroup) arrayList.get(i - 1);
                long endTime = previous.endTime;
                if (endTime != -9223372036854775807L && endTime <= timeUs) {
                    return endTime;
                }
                return previous.startTime;
            }
        }
        TimedCueGroup last = (TimedCueGroup) DelayHelper.last(arrayList);
        long lastEndTime = last.endTime;
        return (lastEndTime == -9223372036854775807L || timeUs < lastEndTime) ? last.startTime : lastEndTime;
    }

    @Override
    public void clear() {
        cues.clear();
    }

    /**
     * Returns the first start or end after timeUs, or Long.MIN_VALUE when none is left. Example:
     * entries 10–20 and 30–40 give 20 at time 15 and 30 at time 25.
     */
    @Override
    public long getNextEventTime(long timeUs) {
        ArrayList arrayList = this.cues;
        if (!arrayList.isEmpty()) {
            if (timeUs < ((TimedCueGroup) arrayList.get(0)).startTime) {
                return ((TimedCueGroup) arrayList.get(0)).startTime;
            }
            for (int i = 1; i < arrayList.size(); i++) {
                long startTime = ((TimedCueGroup) arrayList.get(i)).startTime;
                if (timeUs < startTime) {
                    long previousEndTime = ((TimedCueGroup) arrayList.get(i - 1)).endTime;
                    // A previous end at or after the next start is skipped, because that start
                    // comes first.
                    return (previousEndTime == -9223372036854775807L || previousEndTime <= timeUs || previousEndTime >= startTime) ? startTime : previousEndTime;
                }
            }
            long lastEndTime = ((TimedCueGroup) DelayHelper.last(arrayList)).endTime;
            if (lastEndTime != -9223372036854775807L && timeUs < lastEndTime) {
                return lastEndTime;
            }
        }
        return Long.MIN_VALUE;
    }

    /**
     * A linear scan that returns the index of the first entry starting after timeUs, or the list
     * size if none does.
     */
    public int findIndexAfter(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList arrayList = cues;
            if (i < arrayList.size()) {
                if (timeUs < ((TimedCueGroup) arrayList.get(i)).startTime) {
                    return i;
                }
                i++;
            } else {
                return arrayList.size();
            }
        }
    }

    /**
     * Removes entries that started at or before timeUs, but keeps the latest one if it has no end
     * or ends at or after timeUs. Example: 0–5 and 10–20 at time 15 keep only 10–20.
     */
    @Override
    public void discardBefore(long timeUs) {
        int indexAfter = findIndexAfter(timeUs);
        if (indexAfter == 0) {
            return;
        }
        ArrayList arrayList = this.cues;
        long endTime = ((TimedCueGroup) arrayList.get(indexAfter - 1)).endTime;
        arrayList.subList(0, (endTime == -9223372036854775807L || endTime >= timeUs) ? indexAfter - 1 : indexAfter).clear();
    }
}
