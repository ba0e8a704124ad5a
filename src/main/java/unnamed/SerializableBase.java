package unnamed;

/**
 * Base of BaseFailure; it adds no members of its own.
 */
public abstract class SerializableBase {
}
