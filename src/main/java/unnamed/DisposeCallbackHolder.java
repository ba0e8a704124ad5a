/*
 * Keeps a StoreEnterAction that invokeCallback runs until onDispose clears it, so after disposal
 * invokeCallback does nothing.
 */
package unnamed;

/**
 * Хранит обратный вызов, который сбрасывается при освобождении.
 */
public final class DisposeCallbackHolder extends DisposableBase {

    public StoreEnterAction callback;

    public DisposeCallbackHolder(StoreEnterAction callback) {
        this.callback = callback;
    }

    public final void invokeCallback() {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference, even if onDispose clears the field in between.
        StoreEnterAction call = this.callback;
        if (call != null) {
            call.invoke();
        }
    }

    @Override
    public final void onDispose() {
        this.callback = null;
    }
}
