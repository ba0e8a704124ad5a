/*
 * Mutable record that pairs an AudioTrack with one reusable AudioTimestamp; the constructor sets
 * only these two, so the rate, position and time fields start at zero and the flag at false.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {

    public final AudioTrack audioTrack;
    public final AudioTimestamp timestamp;

    public long sampleRate;

    public long lastPositionFrames;

    public long lastSystemTimeUs;

    public long lastPlaybackTimeUs;

    public boolean hasTimestamp;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        timestamp = new AudioTimestamp();
    }
}
