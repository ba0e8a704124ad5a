/*
 * Deferred callback that, on invoke, adds one captured element to the owner's element collection
 * and returns Unit; each invoke adds it again.
 */
package unnamed;

import kotlin.Unit;
public final class CollectionAddOnceAction extends LambdaBase implements Callback {

    final Object element;
    final CollectionOwner owner;

    public CollectionAddOnceAction(CollectionOwner collectionOwner, Object obj) {
        super(0);
        this.owner = collectionOwner;
        this.element = obj;
    }

    @Override
    public final Object invoke() {
        this.owner.elements.add(this.element);
        return Unit.INSTANCE;
    }
}
