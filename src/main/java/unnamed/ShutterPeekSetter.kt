package unnamed

class ShutterPeekSetter(private val shutterVisibility: Boolean, private val bottomSheetState: er8) {
    suspend fun run() {
        // Only a hidden shutter is forced to Peek; a visible one keeps its state.
        if (!shutterVisibility) {
            bottomSheetState.value = ShutterSheetState.Peek
        }
    }
}
