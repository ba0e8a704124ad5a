/*
 * When invoked, returns the ViewModelStore of a lazily held owner, so the owner is resolved on
 * first invoke rather than at construction.
 */
package unnamed;

public final class OwnerViewModelStoreProvider extends LambdaBase implements NoArgAction {
    final kotlin.Lazy $ownerDelegate;

    public OwnerViewModelStoreProvider(kotlin.Lazy ownerDelegate) {
        super(0);
        this.$ownerDelegate = ownerDelegate;
    }

    @Override
    public final Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) this.$ownerDelegate.getValue()).getViewModelStore();
    }
}
