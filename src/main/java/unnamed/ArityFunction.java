/*
 * Declares a function type that reports its argument count through getArity.
 */
package unnamed;

public interface ArityFunction extends xf5 {
    int getArity();
}
