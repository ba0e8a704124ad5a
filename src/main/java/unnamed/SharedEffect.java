/*
 * Marker interface that adds nothing to ValueProvider3 and only gives it a separate type name.
 */
package unnamed;

public interface SharedEffect extends ValueProvider3 {
}
