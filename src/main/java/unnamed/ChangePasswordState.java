/*
 * Empty abstract base class with no members; it only groups its subclasses under one type.
 */
package unnamed;

public abstract class ChangePasswordState {
}
