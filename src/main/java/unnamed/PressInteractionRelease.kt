package unnamed

class PressInteractionRelease(private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, private val pressInteraction: Button0) {
    suspend fun run() {
        // Emits a release for the stored press, so the source stops reporting it pressed.
        interactionSource.a(PressRelease(pressInteraction))
    }
}
