package unnamed;

/**
 * Base of BaseListHolder; it adds no members of its own.
 */
public abstract class BaseHolder {
}
