package unnamed;

/**
 * Base of AbstractSharedBase; it adds no members of its own.
 */
public abstract class SharedBase {
}
