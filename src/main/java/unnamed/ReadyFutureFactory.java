/*
 * Shared stateless factory that ignores the creation parameters and instantiates the Java class
 * derived from the request.
 */
package unnamed;

public final class ReadyFutureFactory implements ViewModelFactory {
    public static final ReadyFutureFactory INSTANCE = new ReadyFutureFactory();

    @Override // unnamed.ViewModelFactory
    public final CloseableViewModel create(Request request, CreationParams params) {
        return BufferUtil.instantiate(PlayerUtilsKt.toJavaClass(request));
    }
}
