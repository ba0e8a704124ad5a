/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package unnamed;

public interface Action4 {
    void execute();
}
