/*
 * Wraps a Throwable in a final field so it can be passed around as a value.
 */
package unnamed;

public final class FailureHolder {
    public final Throwable throwable;

    public FailureHolder(Throwable throwable) {
        this.throwable = throwable;
    }
}
