/*
 * Implements eh7 by keeping a byte selector, fixed at construction, that the callback a() reads.
 */
package unnamed;

public final class ActionHandler implements eh7 {
    public final byte selector;

    public ActionHandler(byte b) {
        this.selector = b;
    }

    private final void dispose() {
    }

    private final void resetState() {
    }

    @Override
    public final void a() {
        byte selector = this.selector;
    }
}
