/*
 * Immutable value object holding two parallel groups of media state, each a long, a Media3
 * Timeline, an int and a MediaPeriodId, plus two further long values. equals requires exactly this
 * class and compares the primitives before the objects. hashCode feeds all ten fields to
 * Objects.hash, so equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

public final class SessionState2 {
    public final long version;
    public final androidx.media3.common.Timeline primaryConfig;
    public final int mode;
    public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId primaryPolicy;
    public final long secondaryVersion;
    public final androidx.media3.common.Timeline secondaryConfig;
    public final int secondaryMode;
    public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId secondaryPolicy;
    public final long expiresAt;
    public final long lastUpdated;

    /**
     * Arguments map to fields in declaration order, and none is null-checked here.
     */
    public SessionState2(long j, androidx.media3.common.Timeline iMediaController, int i, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId iMediaViewController, long j2, androidx.media3.common.Timeline iMediaController2, int i2, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId iMediaViewController2, long j3, long j4) {
        this.version = j;
        this.primaryConfig = iMediaController;
        this.mode = i;
        this.primaryPolicy = iMediaViewController;
        this.secondaryVersion = j2;
        this.secondaryConfig = iMediaController2;
        this.secondaryMode = i2;
        this.secondaryPolicy = iMediaViewController2;
        this.expiresAt = j3;
        this.lastUpdated = j4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class<?> cls = o.getClass();
                Class<?> cls2 = SessionState2.class;
                // Compares the runtime class exactly rather than using instanceof.
                if (cls2 == cls) {
                    SessionState2 cVar = (SessionState2) o;
                    // The cheap primitive comparisons run first; primaryConfig.equals is called
                    // directly, so primaryConfig must be non-null, while the other three objects
                    // go through the null-safe Objects.equals.
                    if (this.version != cVar.version || this.mode != cVar.mode || this.secondaryVersion != cVar.secondaryVersion || this.secondaryMode != cVar.secondaryMode || this.expiresAt != cVar.expiresAt || this.lastUpdated != cVar.lastUpdated || !this.primaryConfig.equals(cVar.primaryConfig) || !Objects.equals(this.primaryPolicy, cVar.primaryPolicy) || !Objects.equals(this.secondaryConfig, cVar.secondaryConfig) || !Objects.equals(this.secondaryPolicy, cVar.secondaryPolicy)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the longs and ints and accepts null fields.
        return Objects.hash(new Object[]{Long.valueOf(this.version), this.primaryConfig, Integer.valueOf(this.mode), this.primaryPolicy, Long.valueOf(this.secondaryVersion), this.secondaryConfig, Integer.valueOf(this.secondaryMode), this.secondaryPolicy, Long.valueOf(this.expiresAt), Long.valueOf(this.lastUpdated)});
    }
}
