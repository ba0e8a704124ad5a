/*
 * Passes a StateChangeHandler to the a call of a snapshot observation over the writeable delegate;
 * however that call ends, TextFieldSessions.endSession then runs for the state.
 */
package unnamed

class TextFieldInputSession(
    private val state: TextLayoutHolder,
    private val writeableDelegate: ValueProvider5,
    private val textInputService: SlotHolder,
    private val manager: Timeline,
    private val imeOptions: ImeConfig,
) {
    suspend fun run() {
        try {
            SnapshotFlows.observe(StateReader(writeableDelegate, 2)).a(
                StateChangeHandler(state, textInputService, manager, imeOptions, 0)
            )
        } finally {
            TextFieldSessions.endSession(state)
        }
    }
}
