/*
 * Single-method interface that returns an untyped value on demand.
 */
package unnamed;

public interface ValueProvider2 {
    Object get();
}
