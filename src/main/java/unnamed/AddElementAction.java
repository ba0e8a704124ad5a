/*
 * Adds one stored element to the container's elements collection only when invoke runs, and
 * returns that collection's add result boxed as a Boolean.
 */
package unnamed;

public final class AddElementAction extends LambdaBase implements NoArgAction {
    final ElementContainer container;
    final Object element;

    public AddElementAction(ElementContainer elementContainer, Object obj) {
        super(0);
        this.container = elementContainer;
        this.element = obj;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.container.elements.add(this.element));
    }
}
