/*
 * String listener that ignores both messages and errors, apart from rejecting null arguments.
 */
package unnamed;

public final class NoOpStringSink implements StringListener {
    @Override
    public final void onMessage(String str) {
        str.getClass();
    }

    @Override
    public final void onError(String str) {
        str.getClass();
    }
}
