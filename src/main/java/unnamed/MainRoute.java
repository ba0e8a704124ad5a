/*
 * Singleton whose route comes from the child that elementOrNull picks out of children. A child
 * route "main" becomes "/", and with no child the route is null.
 */
package unnamed;

public final class MainRoute extends DocumentRequest {

    public static final MainRoute INSTANCE = new MainRoute();

    @Override
    public final String getRoute() {
        String route;
        DocumentRequest child = (DocumentRequest) CollectionUtils.elementOrNull(children);
        if (child != null) {
            route = child.getRoute();
        } else {
            route = null;
        }
        return Objects2.areEqual(route, "main") ? "/" : route;
    }
}
