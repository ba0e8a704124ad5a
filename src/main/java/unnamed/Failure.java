/*
 * Wraps a throwable; toString delegates to it, so a null throwable throws there.
 */
package unnamed;

public final class Failure {
    public final Throwable throwable;

    public Failure(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final String toString() {
        return this.throwable.toString();
    }
}
