package unnamed;

/**
 * A single-method source that supplies a float value on demand.
 */
public interface FloatValue {
    float value();
}
