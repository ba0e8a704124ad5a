package unnamed;

/**
 * The state a StateHolder10 keeps.
 */
public interface HolderState {
}
