package unnamed

class InteractionEmitter(private val interaction: Button0, private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource) {
    suspend fun run() {
        // Emits a release paired with the given press, ending that press on the source.
        interactionSource.a(PressRelease(interaction))
    }
}
