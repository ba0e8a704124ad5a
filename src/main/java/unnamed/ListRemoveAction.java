/*
 * When invoked, removes the element at the index fixed at construction from the holder's list. It
 * returns what that removal returns.
 */
package unnamed;

public final class ListRemoveAction extends LambdaBase implements NoArgAction {
    final ListHolder holder;
    final int index;

    public ListRemoveAction(ListHolder listHolder, int i) {
        super(0);
        this.holder = listHolder;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        return this.holder.items.remove(this.index);
    }
}
