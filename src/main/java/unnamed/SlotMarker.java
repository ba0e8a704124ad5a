package unnamed;

/**
 * Adds no members to KFunction.
 */
public interface SlotMarker extends KFunction {
}
