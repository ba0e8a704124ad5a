/*
 * One shared user identity that always reports itself as future, with the fixed id "future".
 */
package unnamed;

public final class FutureIdentity implements CurrentUser {

    public static final FutureIdentity INSTANCE = new FutureIdentity();

    @Override
    public final boolean isFuture() {
        return true;
    }

    @Override
    public final String getId() {
        return "future";
    }

}
