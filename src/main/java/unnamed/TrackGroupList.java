/*
 * Immutable list of Tracks groups. containsTrackType reports whether any supported group has a
 * given type, and equality and hashing follow the group list.
 */
package unnamed;

import androidx.media3.common.Tracks;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class TrackGroupList {
    public static final TrackGroupList EMPTY;
    public static final String DEFAULT_KEY;
    public final ImmutableList groups;

    public TrackGroupList(List list) {
        // The copy means later changes to the caller's list do not reach this object; Guava's
        // copyOf rejects null elements.
        this.groups = ImmutableList.copyOf(list);
    }

    /**
     * Linear scan that stops at the first match; an empty list returns false.
     */
    public final boolean containsTrackType(int trackType) {
        int index = 0;
        while(true) {
            ImmutableList groups = this.groups;
            if(index >= groups.size()) {
                return false;
            }

            Tracks.Group group = (Tracks.Group) groups.get(index);
            // Only a group with a supported track counts
            if(group.isSupported() && group.getType() == trackType) {
                return true;
            }
            ++index;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj != null) {
            Class type = obj.getClass();
            // Uses an exact class check rather than instanceof, so only another TrackGroupList can
            // be equal.
            if(TrackGroupList.class == type) {
                TrackGroupList other = (TrackGroupList) obj;
                return this.groups.equals(other.groups);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.groups.hashCode();
    }

    static {
        EMPTY = new TrackGroupList(ImmutableList.of());
        String name = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        // Zero in base 36 is "0", so DEFAULT_KEY is "0".
        DEFAULT_KEY = Integer.toString(0, 36);
    }
}
