/*
 * Declares an empty interface with no members, so implementers need define nothing.
 */
package unnamed;

public interface ResultState {
}
