/*
 * Declares one five-argument transform returning an Object, on top of xf5.
 */
package unnamed;

public interface FiveArgFunction extends xf5 {
    Object transform5(Object d, Object d2, Object d3, Object d4, Object d5);
}
