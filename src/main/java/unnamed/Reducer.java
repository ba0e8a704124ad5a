/*
 * Maps one reducer state to the next reducer state.
 */
package unnamed;

public interface Reducer
{
    ReducerState reduce(final ReducerState p0);
}
