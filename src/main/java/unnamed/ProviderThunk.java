/*
 * Deferred callback over a LazyProperty: kind 0 creates a new ProviderHandle on every call, and
 * any other kind returns owner.lazyCallable().
 */
package unnamed;

public final class ProviderThunk implements Callback {
    public final byte kind;
    public final LazyProperty owner;

    public ProviderThunk(LazyProperty owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        LazyProperty owner = this.owner;

        switch (kind) {
            case 0: {
                return new ProviderHandle(owner);
            }
            default: {
                return owner.lazyCallable();
            }
        }
    }
}
