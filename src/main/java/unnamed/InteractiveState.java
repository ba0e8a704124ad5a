/*
 * Immutable snapshot of the interactive video state: two flags, the available choices, the
 * timelines and the current timeline. copyState builds a changed copy, taking each field whose
 * mask bit is set from the previous state and the others from its arguments. equals compares all
 * five fields, and hashCode folds them together with multiplier 31. toString also prints
 * timeToAutoSelectMs=null, a field the class does not hold.
 */
package unnamed;

import java.util.List;

public final class InteractiveState {
    public final boolean isVideoWithInteractive;
    public final boolean isVisible;
    public final List availableChoices;
    public final ReadOnlyList timelines;
    public final InteractiveTimeline currentTimeline;

    public InteractiveState(boolean isVideoWithInteractive, boolean isVisible, List availableChoices, ReadOnlyList timelines, InteractiveTimeline currentTimeline) {
        // timelines must be non-null, because getClass throws NullPointerException on null;
        // currentTimeline may be null.
        timelines.getClass();

        this.isVideoWithInteractive = isVideoWithInteractive;
        this.isVisible = isVisible;
        this.availableChoices = availableChoices;
        this.timelines = timelines;
        this.currentTimeline = currentTimeline;
    }

    /**
     * Mask bits 1, 2, 4, 8 and 16 stand for isVideoWithInteractive, isVisible, availableChoices,
     * timelines and currentTimeline, and a set bit keeps prev's value. Example: mask 22 (16+4+2)
     * keeps isVisible, availableChoices and currentTimeline from prev and uses the passed
     * isVideoWithInteractive and timelines.
     */
    public static InteractiveState copyState(InteractiveState prev, boolean isVideoWithInteractive, boolean isVisible, List availableChoices, ReadOnlyList timelines, InteractiveTimeline currentTimeline, int mask) {
        if((mask & 1) != 0) {
            isVideoWithInteractive = prev.isVideoWithInteractive;
        }

        if((mask & 2) != 0) {
            isVisible = prev.isVisible;
        }

        if((mask & 4) != 0) {
            availableChoices = prev.availableChoices;
        }

        if((mask & 8) != 0) {
            timelines = prev.timelines;
        }

        if((mask & 16) != 0) {
            currentTimeline = prev.currentTimeline;
        }

        prev.getClass();

        timelines.getClass();

        return new InteractiveState(isVideoWithInteractive, isVisible, availableChoices, timelines, currentTimeline);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Returns false for a non-InteractiveState or at the first field that differs.
        // availableChoices is compared with its own equals, and the two timeline fields with
        // Objects2.equal.
        return !(other instanceof InteractiveState) || this.isVideoWithInteractive != ((InteractiveState)other).isVideoWithInteractive || this.isVisible != ((InteractiveState)other).isVisible || !this.availableChoices.equals(((InteractiveState)other).availableChoices) || !Objects2.equal(this.timelines, ((InteractiveState)other).timelines) ? false : Objects2.equal(this.currentTimeline, ((InteractiveState)other).currentTimeline);
    }

    @Override
    public final int hashCode() {
        int v = HashUtils.hashWithBoolean(Boolean.hashCode(this.isVideoWithInteractive) * 0x1F, 0x1F, this.isVisible);
        v = HashUtils.hashWithList(v, 0x1F, this.availableChoices);
        v = FloatHasher.hashWith(this.timelines, v, 0x1F);
        // A null currentTimeline adds 0 before the final multiply by 31.
        return (v + (this.currentTimeline == null ? 0 : this.currentTimeline.hashCode())) * 0x1F;
    }

    @Override
    public final String toString() {
        return "InteractiveState(isVideoWithInteractive=" + this.isVideoWithInteractive + ", isVisible=" + this.isVisible + ", availableChoices=" + this.availableChoices + ", timelines=" + this.timelines + ", currentTimeline=" + this.currentTimeline + ", timeToAutoSelectMs=null)";
    }
}
