/*
 * Extends MarkerBase without adding members and serves only as a type.
 */
package unnamed;

public interface MarkerInterface extends MarkerBase {
}
