/*
 * Pairs an ExtractorSource with a SourceHolder4 as a SourceFactory, storing both as given.
 */
package unnamed;

public final class DataSourcePair implements SourceFactory {
    public final SourceHolder4 factory;
    public final ExtractorSource source;

    public DataSourcePair(ExtractorSource source, SourceHolder4 factory) {
        this.factory = factory;
        this.source = source;
    }
}
