package unnamed;

/**
 * A lazily supplying provider: get() returns the value it stands for. Implemented by MultiStateHolder,
 * MultiTypeHolder3 (and SharedEffect's implementors); read through get() by AttributeResolver,
 * ProviderFactory and TaggedHolder3.
 */
public interface ValueProvider3 {
    Object get();
}
