/*
 * Single-method interface that supplies an untyped value through getValue.
 */
package unnamed;

public interface ValueSource2 {
    Object getValue();
}
