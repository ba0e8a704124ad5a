package unnamed;

/**
 * Base of factories such as EmptyFactory.
 */
public abstract class BaseFactory {
}
