package unnamed;

/**
 * A state that a Reducer maps to the next one.
 */
public interface ReducerState {
}
