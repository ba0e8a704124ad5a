/*
 * Plain mutable holder of three counters and a key-frame flag, with no logic.
 */
package unnamed;

public final class DecodeState {
    public int errorCount;
    public boolean hasKeyFrame;
    public int queuedCount;
    public int sampleCount;
}
