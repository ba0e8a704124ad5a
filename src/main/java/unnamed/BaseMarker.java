/*
 * Empty interface whose only role is to mark implementing types.
 */
package unnamed;

public interface BaseMarker {
}
