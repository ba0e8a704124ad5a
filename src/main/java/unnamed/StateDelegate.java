package unnamed;

/**
 * The type of the value its holder keeps; the holders of the tree only store it.
 */
public interface StateDelegate {
}
