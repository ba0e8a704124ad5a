/*
 * Adapts a Closeable2 to AutoCloseable so it can be used in try-with-resources; close forwards to
 * the wrapped resource.
 */
package unnamed;

public final class CloseableWrapper implements AutoCloseable {

    public final Closeable2 resource;

    public CloseableWrapper(Closeable2 resource) {
        this.resource = resource;
    }

    @Override
    public final void close() {
        resource.close();
    }
}
