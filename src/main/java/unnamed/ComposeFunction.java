/*
 * Declares no members of its own and only extends xf5.
 */
package unnamed;

public interface ComposeFunction extends xf5 {
}
