/*
 * Zero-argument action that clears the store of the StoreHolder it was built with and returns
 * Unit.
 */
package unnamed;

public final class ClearStoreAction extends LambdaBase implements NoArgAction {
    final StoreHolder this$0;

    public ClearStoreAction(StoreHolder holder) {
        super(0);
        this.this$0 = holder;
    }

    @Override
    public final Object invoke() {
        this.this$0.store.clear();
        return kotlin.Unit.INSTANCE;
    }
}
