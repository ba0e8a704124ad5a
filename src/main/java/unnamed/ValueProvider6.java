/*
 * Single-method contract whose get returns an untyped value.
 */
package unnamed;

public interface ValueProvider6 {
    
    Object get();

}
