/*
 * Immutable playback event recording when buffering began and which Uri was buffering. Equality
 * holds only when both the time and the Uri match.
 */
package unnamed;

import android.net.Uri;

public final class BufferingStart implements PlaybackEvent {
    public final long eventTimeMs;

    public final Uri bufferingUri;

    public BufferingStart(long eventTimeMs, Uri uri) {
        this.eventTimeMs = eventTimeMs;
        this.bufferingUri = uri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof BufferingStart) {
            BufferingStart bufferingStart = (BufferingStart) object;
            return this.eventTimeMs == bufferingStart.eventTimeMs && this.bufferingUri.equals(bufferingStart.bufferingUri);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int n = Long.hashCode(this.eventTimeMs);
        // Combines the timestamp hash with the Uri hash using factor 31, over the same two fields
        // that equals compares.
        return n * 31 + this.bufferingUri.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("BufferingStart(eventTimeMs=");
        stringBuilder.append(this.eventTimeMs);
        stringBuilder.append(", bufferingUri=");
        stringBuilder.append(this.bufferingUri);
        stringBuilder.append(')');

        return stringBuilder.toString();
    }
}
