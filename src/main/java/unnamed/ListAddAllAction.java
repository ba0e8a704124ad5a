/*
 * Deferred list insertion: invoke inserts the captured collection into the owner's list at the
 * captured index and returns the boolean from addAll. The list is looked up on owner at invoke
 * time, not at construction.
 */
package unnamed;

import java.util.Collection;

public final class ListAddAllAction extends LambdaBase implements NoArgAction {
    final ListHolder owner;
    final int index;
    final Collection<Object> elements;

    public ListAddAllAction(ListHolder owner, int index, Collection collection) {
        super(0);
        this.owner = owner;
        this.index = index;
        this.elements = collection;
    }

    @Override
    public final Object invoke() {
        return this.owner.list.addAll(this.index, this.elements);
    }
}
