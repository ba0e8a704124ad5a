package unnamed;

/**
 * Base of BaseDescriptor; it adds no members of its own.
 */
public abstract class AbstractDescriptor {
}
