package unnamed;

public final class OwnerViewModelStoreProvider extends LambdaBase implements NoArgAction {
    final ga7 $ownerDelegate;

    public OwnerViewModelStoreProvider(ga7 ownerDelegate) {
        super(0);
        this.$ownerDelegate = ownerDelegate;
    }

    @Override
    public final Object invoke() {
        return ((e0g) this.$ownerDelegate.getValue()).getViewModelStore();
    }
}
