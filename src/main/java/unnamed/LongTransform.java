/*
 * Single-method contract mapping one long to another, so a lambda can implement it.
 */
package unnamed;

public interface LongTransform {
    long apply(long value);
}
