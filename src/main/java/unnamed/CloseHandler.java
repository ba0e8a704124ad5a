/*
 * Single-method interface: close takes a value and returns an untyped result.
 */
package unnamed;

public interface CloseHandler {
    Object close(Object value);
}
