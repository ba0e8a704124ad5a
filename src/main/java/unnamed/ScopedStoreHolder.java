package unnamed;

/**
 * Converts the Checks to a renderable once in the constructor, and getStore returns that same
 * instance on every call.
 */
public final class ScopedStoreHolder extends StoreSource {
    public final RenderableType store;

    public ScopedStoreHolder(final Checks checks) {
        this.store = checks.toRenderable();
    }

    @Override
    public SimpleType2 getStore() {
        return this.store;
    }
}
