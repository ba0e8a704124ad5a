/*
 * Replaces the held element with the reducer's result, then copies that same value into
 * target.state.
 */
package unnamed

class ReduceActionCoroutine(private val state: IntHolder, private val action: Reducer, private val target: ReduceTarget) {
    fun run() {
        state.element = action.reduce(state.element)
        target.state = state.element
    }
}
