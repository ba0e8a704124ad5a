/*
 * Abstract root type with no members; subclasses add everything.
 */
package unnamed;

public abstract class BaseElement {
}
