/*
 * One pluggable test deciding whether two objects count as equal.
 */
package unnamed;

public interface EqualityPolicy {
    boolean areEqual(Object a, Object b);
}
