/*
 * Runs the target's onRetryClick callback on whatever thread executes it, swallowing any Exception
 * the callback throws, while Errors still propagate. Both variant values lead to the same call, so
 * the byte given to the constructor does not change what happens.
 */
package unnamed;

public final class InvokeRunnable implements Runnable {
    public final byte variant;
    public final LoaderAdapter target;


    public InvokeRunnable(LoaderAdapter loggerAdapter, byte b) {
        this.variant = b;
        this.target = loggerAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.variant;
        LoaderAdapter loggerAdapter = this.target;
        switch (b) {
            case 0:
                try {
                    loggerAdapter.onRetryClick.invoke();
                } catch (Exception unused) {
                }
                return;
            default:
                try {
                    loggerAdapter.onRetryClick.invoke();
                } catch (Exception unused) {
                }
                return;
        }
    }
}
