/*
 * An abstract base that adds nothing to ContentMarker beyond being a class.
 */
package unnamed;

public abstract class AbstractResolver implements ContentMarker {
}
