package unnamed

class InteractionEmitCoroutine(
    private val interactionSource: MutableInteractionSource,
    private val interaction: Interaction
) {
    /**
     * Each call emits the same stored interaction into the source.
     */
    suspend operator fun invoke() {
        interactionSource.emit(interaction)
    }
}
