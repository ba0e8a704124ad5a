/*
 * Immutable event carrying one long timestamp, eventTimeMs, with value equality on that timestamp.
 */
package unnamed;

public final class VideoPlaybackStartEvent implements PlaybackEvent {
    public final long eventTimeMs;

    public VideoPlaybackStartEvent(final long eventTimeMs) {
        this.eventTimeMs = eventTimeMs;
    }

    @Override
    public final boolean equals(final java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoPlaybackStartEvent)) {
            return false;
        }
        VideoPlaybackStartEvent other = (VideoPlaybackStartEvent)obj;
        // Two events are equal exactly when their timestamps match, which is consistent with the
        // Long.hashCode used below.
        return eventTimeMs == other.eventTimeMs;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(eventTimeMs);
    }

    @Override
    public final String toString() {
        // For example, an event at 1500 prints as VideoPlaybackStart(eventTimeMs=1500).
        long l = eventTimeMs;
        StringBuilder stringBuilder = new StringBuilder("VideoPlaybackStart(eventTimeMs=");
        stringBuilder.append(l);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
