/*
 * Gives a float sample for a long input and a density converter.
 */
package unnamed;

public interface FloatSampler {
    public abstract float sampleAt(long value, DensityConverter converter);
}
