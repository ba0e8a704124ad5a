/*
 * Pairs a media3 Format with its TrackInfo in one immutable holder, with no further logic.
 */
package unnamed;

public final class TrackFormatHolder {
    public final androidx.media3.common.Format format;
    public final TrackInfo trackInfo;

    public TrackFormatHolder(androidx.media3.common.Format bVar, TrackInfo trackInfo) {
        this.format = bVar;
        this.trackInfo = trackInfo;
    }
}
