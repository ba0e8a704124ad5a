/*
 * Single-method supplier: provide returns an object on each call.
 */
package unnamed;

public interface Provider2 {
    Object provide();
}
