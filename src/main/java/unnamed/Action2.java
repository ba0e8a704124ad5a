/*
 * A callback that takes any single object and returns nothing.
 */
package unnamed;

public interface Action2 {
    void invoke(Object value);
}
