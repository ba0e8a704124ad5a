package unnamed;

public interface Awaitable {
    static Object await(Awaitable awaitable, SuspendCallback callback) {
        return ((AwaitableSource) awaitable).awaitWith(null, callback);
    }
}
