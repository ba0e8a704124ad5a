/*
 * Single-method contract that maps one object to another.
 */
package unnamed;

public interface ValueMapper2 {
    public abstract Object apply(Object value);
}
