/*
 * Single-method contract for anything whose pending work can be cancelled.
 */
package unnamed;

public interface Cancellable2 {
    void cancel();
}
