/*
 * Position-tracking state for one AudioTrack: its sample rate, a timestamp wrapper, a clock and
 * the last sampled position; setState picks the poll interval.
 */
package unnamed;

import android.media.AudioTrack;

public final class PlaybackPositionTracker {
    public long basePosition;
    public byte state;
    public final int sampleRate;
    public int pollIntervalUs;
    public final AudioTimestampTracker trackWrapper;
    public final EventHolder clock;
    public long lastPositionTime;
    public long lastPosition;
    public long lastUpdateMicros;

    public PlaybackPositionTracker(AudioTrack track, EventHolder clock) {
        this.trackWrapper = new AudioTimestampTracker(track);
        this.sampleRate = track.getSampleRate();
        this.clock = clock;
        // Starting in state 0 runs the reset.
        setState(0);
    }

    /**
     * 0 and 1 poll every 10000, 2 and 3 every 10000000, 4 every 500000; other values are stored
     * but set no interval. Only 0 resets the positions and stamps lastUpdateMicros as nanoTime
     * divided by 1000.
     */
    public final void setState(int state) {
        this.state = (byte) state;
        if (state != 0) {
            if (state != 1) {
                if (state == 2 || state == 3) {
                    this.pollIntervalUs = 10000000;
                    return;
                }
                if (state == 4) {
                    this.pollIntervalUs = 500000;
                    return;
                }
                io.sentry.f.a();
                return;
            }
            this.pollIntervalUs = 10000;
            return;
        }
        this.basePosition = 0L;
        this.lastPosition = -1L;
        this.lastPositionTime = -9223372036854775807L;
        this.lastUpdateMicros = System.nanoTime() / 1000;
        this.pollIntervalUs = 10000;
    }
}
