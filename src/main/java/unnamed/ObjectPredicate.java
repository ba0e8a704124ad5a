/*
 * Tests a single arbitrary object and returns true or false.
 */
package unnamed;

public interface ObjectPredicate {
    boolean test(Object value);
}
