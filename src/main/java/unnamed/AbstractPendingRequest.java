/*
 * Empty abstract base type that only implements ContentMarker.
 */
package unnamed;

public abstract class AbstractPendingRequest implements ContentMarker {
}
