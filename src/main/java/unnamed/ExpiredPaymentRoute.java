/*
 * Singleton request whose path is a fixed route string, set in the static initializer and returned
 * by getPath.
 */
package unnamed;

public final class ExpiredPaymentRoute extends DocumentRequest {
    public static final ExpiredPaymentRoute INSTANCE = new ExpiredPaymentRoute();
    public static final String path;

    static {
        path = "/purchase/ne_proshla_oplata";
    }

    @Override
    public final String getPath() {
        return path;
    }
}
