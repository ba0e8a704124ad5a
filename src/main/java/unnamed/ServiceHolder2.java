/*
 * Holder contract implementation that only keeps the given resumable delegate.
 */
package unnamed;

public final class ServiceHolder2 implements HolderContract {
    public final Resumable delegate;

    public ServiceHolder2(Resumable resumable) {
        this.delegate = resumable;
    }
}
