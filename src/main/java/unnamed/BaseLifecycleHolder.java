/*
 * Abstract base for ContentMarker implementations that adds no members of its own.
 */
package unnamed;

public abstract class BaseLifecycleHolder implements ContentMarker {
}
