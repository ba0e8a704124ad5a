/*
 * Immutable video UX settings, with value equality, hashing and a labelled string over all six
 * fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VideoUxConfig {
    public final long activeAppTimeout;
    public final List disabledTechnologies;
    public final long inactiveAppTimeout;
    public final int startDelay;
    public final int stopTimeout;
    public final ArrayList videoReferences;

    /**
     * Arguments come in the order startDelay, stopTimeout, disabledTechnologies, activeAppTimeout,
     * inactiveAppTimeout, videoReferences; both lists are stored by reference as given.
     */
    public VideoUxConfig(int i, int i2, List list, long j, long j2, ArrayList arrayList) {
        this.startDelay = i;
        this.stopTimeout = i2;
        this.disabledTechnologies = list;
        this.activeAppTimeout = j;
        this.inactiveAppTimeout = j2;
        this.videoReferences = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoUxConfig) {
            VideoUxConfig videoUxConfig = (VideoUxConfig) obj;
            // The int and long fields compare by value and the two lists by List.equals, so lists
            // with the same elements in the same order match; a null list here throws
            // NullPointerException.
            if (this.startDelay == videoUxConfig.startDelay && this.stopTimeout == videoUxConfig.stopTimeout && this.disabledTechnologies.equals(videoUxConfig.disabledTechnologies) && this.activeAppTimeout == videoUxConfig.activeAppTimeout && this.inactiveAppTimeout == videoUxConfig.inactiveAppTimeout && this.videoReferences.equals(videoUxConfig.videoReferences)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds the fields in constructor order, multiplying the running value by 31 at each step.
        // startDelay and stopTimeout go in through DataClassHelpers.hashCombine, then the list and
        // both timeouts. videoReferences comes last and is added without a further multiply.
        int hashWithList = ((this.disabledTechnologies.hashCode() + (DataClassHelpers.hashCombine(this.stopTimeout, Integer.hashCode(this.startDelay) * 31, 31))) * 31);
        long j = this.activeAppTimeout;
        int combineLong = ((Long.hashCode(j) + hashWithList) * 31);
        long j2 = this.inactiveAppTimeout;
        return this.videoReferences.hashCode() + ((Long.hashCode(j2) + combineLong) * 31);
    }

    public final String toString() {
        return "VideoUx(startDelay=" + this.startDelay + ", stopTimeout=" + this.stopTimeout + ", disabledTechnologies=" + this.disabledTechnologies + ", activeAppTimeout=" + this.activeAppTimeout + ", inactiveAppTimeout=" + this.inactiveAppTimeout + ", videoReferences=" + this.videoReferences + ")";
    }
}
