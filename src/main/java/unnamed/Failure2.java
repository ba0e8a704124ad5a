/*
 * Holds a failure as a Throwable that must not be null.
 */
package unnamed;

public final class Failure2 {
    public final Throwable throwable;

    static {
        new Failure2(new FailureCause((byte) 1));
    }

    public Failure2(Throwable th) {
        // getClass forces a NullPointerException on a null argument.
        th.getClass();
        this.throwable = th;
    }
}
