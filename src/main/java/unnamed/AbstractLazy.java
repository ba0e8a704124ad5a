/*
 * Abstract base with no members of its own; subclasses inherit the ContentMarker type.
 */
package unnamed;

public abstract class AbstractLazy implements ContentMarker {
}
