/*
 * Reports, each time it is invoked, whether the container's item list is currently empty, boxed as
 * a Boolean.
 */
package unnamed;

public final class IsEmptyCheck extends LambdaBase implements NoArgAction {

    final ItemContainer outer;

    public IsEmptyCheck(ItemContainer container) {
        super(0);
        this.outer = container;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.outer.items.isEmpty());
    }
}
