/*
 * Visitable that passes one visitor to each child in array order; an empty array visits nothing.
 */
package unnamed;

public final class CompositeVisitor implements Visitable {
    public final Visitable[] children;

    public CompositeVisitor(Visitable[] children) {
        this.children = children;
    }

    @Override
    public final void accept(Visitor visitor) {
        for (Visitable child : this.children) {
            child.accept(visitor);
        }
    }
}
