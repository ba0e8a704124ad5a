package unnamed;

/**
 * Base of SharedInstance; it adds no members of its own.
 */
public abstract class InstanceBase {
}
