/*
 * Deferred callback that, on invoke, adds every element of a captured collection to the owner's
 * element collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionAddAction extends LambdaBase implements Callback {
    final Collection<Object> elements;
    final CollectionHolder owner;

    public CollectionAddAction(CollectionHolder collectionHolder, Collection collection) {
        super(0);
        this.owner = collectionHolder;
        this.elements = collection;
    }

    @Override
    public final Object invoke() {
        // Returns the boxed boolean from addAll, which is true only if the owner's collection
        // changed.
        return this.owner.elements.addAll(this.elements);
    }
}
