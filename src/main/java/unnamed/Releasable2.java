/*
 * Declares a single close() method for implementers to release what they hold.
 */
package unnamed;

public interface Releasable2 {
    void close();
}
