/*
 * Interface exposing a single getter for an associated Throwable cause.
 */
package unnamed;

public interface CauseProvider {
    Throwable getCause();
}
