/*
 * Callback for timestamped per-frame value arrays and an end signal.
 */
package unnamed;

public interface FrameSampler {
    void onEnd();

    void onFrame(long timestamp, float[] values);
}
