/*
 * A contract for any type that can report its name as text.
 */
package unnamed;

public interface v01 {
    String getName();
}
