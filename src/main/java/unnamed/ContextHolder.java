/*
 * Combines Resumable and ReceiveSource and exposes ContextDefaults.INSTANCE as DEFAULT_SETTINGS.
 */
package unnamed;

public interface ContextHolder extends Resumable, ReceiveSource {
    public static final ContextDefaults DEFAULT_SETTINGS = ContextDefaults.INSTANCE;
}
