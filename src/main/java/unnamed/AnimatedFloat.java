/*
 * Single-method interface whose implementations expose a current value as an untyped Object.
 */
package unnamed;

public interface AnimatedFloat {
    Object getValue();
}
