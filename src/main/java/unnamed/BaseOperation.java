/*
 * Abstract subclass of UiHelpers6 that adds no members of its own.
 */
package unnamed;

public abstract class BaseOperation extends UiHelpers6 {
}
