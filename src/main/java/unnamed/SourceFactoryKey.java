package unnamed;

public final class SourceFactoryKey extends ResultFactory implements KeyedFactory {
    public final ReferenceKey owner;
    public final OneArgFunction source;

    public SourceFactoryKey(ReferenceKey referenceKey, OneArgFunction oneArgFunction) {
        this.owner = referenceKey;
        this.source = oneArgFunction;
    }

    /**
     * Equality is identity of source alone; owner is ignored. hashCode follows source, so equal
     * keys hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        SourceFactoryKey sourceFactoryKey;
        if (obj instanceof SourceFactoryKey) {
            sourceFactoryKey = (SourceFactoryKey) obj;
        } else {
            sourceFactoryKey = null;
        }
        OneArgFunction otherSource = sourceFactoryKey != null ? sourceFactoryKey.source : null;
        return this.source == otherSource;
    }

    @Override
    public final Object create() {
        // Each call returns a new MappedValue.
        return new MappedValue(this.owner, this.source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
