/*
 * Declares an empty interface; implementing types take on no required methods.
 */
package unnamed;

public interface ResourceStream {
}
