package unnamed

class InteractionEmitter(private val interaction: Button0, private val interactionSource: qp8) {
    suspend fun run() {
        // Emits a release paired with the given press, ending that press on the source.
        interactionSource.a(PressRelease(interaction))
    }
}
