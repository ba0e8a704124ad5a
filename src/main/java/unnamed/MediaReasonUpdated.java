/*
 * Immutable player event that carries a reason code, a media item that may be null and a playing
 * flag. equals, hashCode and toString are all based on these three values, and equal events always
 * have equal hashes.
 */
package unnamed;

public final class MediaReasonUpdated extends PlayerEvent {
    public final int reason;
    public final MediaItem mediaItem;
    public final boolean isPlaying;

    public MediaReasonUpdated(int reason, MediaItem mediaItem, boolean isPlaying) {
        this.reason = reason;
        this.mediaItem = mediaItem;
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaReasonUpdated)) {
            return false;
        }
        MediaReasonUpdated mediaReasonUpdated = (MediaReasonUpdated)other;
        int i = this.reason;
        boolean z = true;
        // Reasons are compared first. Only when they match are the item (compared null-tolerantly)
        // and the flag checked.
        if (i != mediaReasonUpdated.reason) {
            z = false;
        }
        else {
            if (!ObjectChecks.equals(this.mediaItem, mediaReasonUpdated.mediaItem)) {
                return false;
            }
            if (this.isPlaying != mediaReasonUpdated.isPlaying) {
                return false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int result = this.reason;
        // Integer.hashCode returns the value itself, so this step yields reason.
        int hashCode = Integer.valueOf(result).hashCode();
        result = (hashCode * 31);
        final MediaItem localItem = this.mediaItem;
        result += (localItem == null ? 0 : localItem.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: reason 2, null item,
        // playing gives (2*31+0)*31+1231 = 3153.
        return Boolean.hashCode(this.isPlaying) + result * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MediaReasonUpdated(reason=");
        sb.append(this.reason);
        sb.append(", mediaItem=");
        sb.append(this.mediaItem);
        sb.append(", isPlaying=");
        sb.append(this.isPlaying);
        sb.append(')');
        return sb.toString();
    }
}
