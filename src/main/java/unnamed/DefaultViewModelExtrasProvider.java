/*
 * Supplies creation extras on demand. A producer's non-null result wins; next come the lazily
 * resolved owner's default extras if that owner is a DefaultExtrasOwner; otherwise
 * EmptyItem.INSTANCE is returned.
 */
package unnamed;

public final class DefaultViewModelExtrasProvider extends LambdaBase implements NullaryFunction {
    final NullaryFunction extrasProducer;
    final LazyValue ownerDelegate;

    public DefaultViewModelExtrasProvider(LazyValue lazy) {
        super(0);
        // This constructor always leaves the producer null, so invoke goes straight to the owner.
        this.extrasProducer = null;
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        DefaultExtrasOwner owner;
        NullaryFunction producer = this.extrasProducer;
        if (producer != null) {
            ExtrasBundle creationExtras = (ExtrasBundle) producer.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // The owner is resolved when extras are requested, not at construction.
        ModelStoreOwner owner2 = (ModelStoreOwner) ownerDelegate.getValue();
        if (owner2 instanceof DefaultExtrasOwner) {
            owner = (DefaultExtrasOwner) owner2;
        } else {
            owner = null;
        }
        if (owner != null) {
            return owner.getDefaultViewModelCreationExtras();
        }
        return EmptyItem.INSTANCE;
    }
}
