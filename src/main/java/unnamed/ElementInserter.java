/*
 * Zero-argument callback that inserts element at index into owner.items when invoked and returns
 * Unit; the index is fixed at construction and used as is.
 */
package unnamed;

public final class ElementInserter extends kotlin.jvm.internal.Lambda implements Callback {
    final ElementHolder owner;
    final int index;
    final Object element;

    public ElementInserter(ElementHolder holder, int index, Object element) {
        super(0);
        this.owner = holder;
        this.index = index;
        this.element = element;
    }

    @Override
    public final Object invoke() {
        owner.items.add(index, element);
        return kotlin.Unit.INSTANCE;
    }
}
