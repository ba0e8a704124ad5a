/*
 * Deferred removal: invoke removes key from the owner's delegate when called and returns whatever
 * remove returns.
 */
package unnamed;

public final class RemoveKeyAction extends LambdaBase implements NoArgAction {
    final BackingHolder owner;
    final Object key;

    public RemoveKeyAction(BackingHolder backingHolder, Object key) {
        super(0);
        this.owner = backingHolder;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return this.owner.delegate.remove(this.key);
    }
}
