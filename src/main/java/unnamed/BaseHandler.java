/*
 * Abstract base with no members of its own; subclasses carry the Lifecycle2 contract.
 */
package unnamed;

public abstract class BaseHandler implements Lifecycle2 {
}
