/*
 * Creates a new ListIteratorWrapper on every call, pairing the owner with a fresh iterator over
 * its items list that starts at the beginning.
 */
package unnamed;

public final class ListIteratorFactory extends LambdaBase implements NoArgAction {
    final ListWrapper owner;

    public ListIteratorFactory(ListWrapper listWrapper) {
        super(0);
        this.owner = listWrapper;
    }

    @Override
    public final Object invoke() {
        return new ListIteratorWrapper(this.owner, this.owner.items.listIterator());
    }
}
