/*
 * Declares no members, so implementing it asks nothing of a class.
 */
package unnamed;

public interface Lifecycle2 {
}
