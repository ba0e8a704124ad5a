/*
 * An empty marker interface; implementing types gain no members through it.
 */
package unnamed;

public interface w02 {
}
