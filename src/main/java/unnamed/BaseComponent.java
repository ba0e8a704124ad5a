/*
 * Abstract base with no members of its own that makes every subclass a ContentMarker.
 */
package unnamed;

public abstract class BaseComponent implements ContentMarker {
}
