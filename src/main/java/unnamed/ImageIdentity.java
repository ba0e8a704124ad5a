package unnamed;

/**
 * An abstract base with no members, for subclasses to extend.
 */
public abstract class ImageIdentity {
}
