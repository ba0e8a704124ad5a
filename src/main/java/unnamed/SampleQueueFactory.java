/*
 * Factory that builds a new PagedLoader for each request from the request's source and the given
 * transfer observer; the same load config and buffer pool go to every loader it creates.
 */
package unnamed;

public final class SampleQueueFactory implements LoaderFactory {
    public final LoadConfig loader;
    public final ByteKind bufferPool;

    public SampleQueueFactory(LoadConfig loader, ByteKind bufferPool) {
        this.loader = loader;
        this.bufferPool = bufferPool;
    }

    @Override
    public final LoadTask create(LoadRequest request, TransferObserver transferListener) {
        return new PagedLoader(request.source, transferListener, this.loader, this.bufferPool);
    }
}
