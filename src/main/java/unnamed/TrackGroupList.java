package unnamed;

/**
 * Keeps an immutable copy of the list. equals and hashCode use only groups, and equals needs the
 * exact same class.
 */
public final class TrackGroupList {
    public static final TrackGroupList EMPTY;
    public static final String DEFAULT_KEY;
    public final AbstractImmutableList groups;

    public TrackGroupList(CommandButtonList list) {
        this.groups = AbstractImmutableList.copyOf(list);
    }

    /**
     * A group counts only if at least one track is supported and its group type equals trackType.
     * Groups with no supported track are skipped. An empty list returns false.
     */
    public final boolean containsTrackType(int trackType) {
        int index = 0;
        while(true) {
            AbstractImmutableList groups = this.groups;
            if(index >= groups.size()) {
                return false;
            }

            TrackGroupInfo group = (TrackGroupInfo) groups.get(index);
            boolean[] trackSupported = group.trackSupported;
            int length = trackSupported.length;
            int trackIndex = 0;
            // Only the first supported track decides for the group
            while(trackIndex < length) {
                if(trackSupported[trackIndex]) {
                    if(group.trackGroup.type == trackType) {
                        return true;
                    }
                    break;
                }
                ++trackIndex;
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
        ListItemIterator emptyIterator = AbstractImmutableList.EMPTY_ITERATOR;
        // EMPTY wraps an empty list, so containsTrackType on it is always false.
        EMPTY = new TrackGroupList(CommandButtonList.EMPTY);
        String name = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        // Zero in radix 36 is "0".
        DEFAULT_KEY = Integer.toString(0, 36);
    }
}
