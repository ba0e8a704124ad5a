/*
 * Maps one object to another through apply; types are unchecked.
 */
package unnamed;

public interface Mapper {
    Object apply(Object value);
}
