/*
 * Immutable media metadata entry holding a capture frame rate and an SVC temporal layer count,
 * with value equality, a matching hash and a readable label.
 */
package unnamed;

public final class CaptureFrameRateSettings implements androidx.media3.common.Metadata.Entry {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public CaptureFrameRateSettings(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires this exact class, so an entry of any other type never compares equal.
        if (obj == null || CaptureFrameRateSettings.class != obj.getClass()) {
            return false;
        }
        CaptureFrameRateSettings other = (CaptureFrameRateSettings) obj;
        // Both fields must match; the float is compared with primitive ==.
        if (this.captureFrameRate == other.captureFrameRate && this.svcTemporalLayerCount == other.svcTemporalLayerCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 17/31 scheme with 17 * 31 = 527 folded in; e.g. rate hash h and layer count 2
        // give (h + 527) * 31 + 2.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
