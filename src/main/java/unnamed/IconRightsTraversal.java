/*
 * Traversal visitor over PointerHoverIconNode objects. The first hovered node clears the shared
 * hasIconRightsOverDescendants flag and cancels the walk, while unhovered nodes let it continue.
 */
package unnamed;

public final class IconRightsTraversal extends LambdaBase implements OneArgFunction {
    final BooleanHolder $hasIconRightsOverDescendants;

    public IconRightsTraversal(BooleanHolder hasIconRights) {
        super(1);
        this.$hasIconRightsOverDescendants = hasIconRights;
    }

    @Override
    public final Object invoke(Object node) {
        if (((PointerHoverIconNode) node).isHovered) {
            this.$hasIconRightsOverDescendants.element = false;
            return TraversalAction.CancelTraversal;
        }
        return TraversalAction.ContinueTraversal;
    }
}
