package unnamed;

/**
 * A value that may be absent, as PresentOptional holds one.
 */
public abstract class OptionalValue {
    public abstract Object get();

    public abstract boolean isPresent();
}
