/*
 * Function type extending xf5 whose apply takes four untyped arguments.
 */
package unnamed;

public interface FourArgFunction extends xf5 {
    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
