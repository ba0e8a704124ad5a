/*
 * Immutable record holding a playback source, a codec-backed item and an int priority.
 */
package unnamed;

public final class RequestEntry {
    public final PlaybackSource source;
    public final CodecAdapter item;
    public final int priority;

    public RequestEntry(PlaybackSource source, CodecAdapter item, int priority, long timeoutMillis) {

        this.source = source;
        this.item = item;
        this.priority = priority;
    }
}
