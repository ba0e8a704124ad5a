/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast;

public class MediaLoadOptions {
    private boolean autoplay = true;
    private long playPosition = 0L;
    private double playbackRate = 1.0;

    public boolean getAutoplay() { return autoplay; }
    public long getPlayPosition() { return playPosition; }
    public double getPlaybackRate() { return playbackRate; }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) { options.autoplay = autoplay; return this; }
        public Builder setPlayPosition(long playPosition) { options.playPosition = playPosition; return this; }
        public Builder setPlaybackRate(double playbackRate) { options.playbackRate = playbackRate; return this; }
        public MediaLoadOptions build() { return options; }
    }
}
