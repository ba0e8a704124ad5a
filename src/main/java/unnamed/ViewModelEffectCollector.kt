package unnamed

/**
 * Accepts only ProviderBase values, so the source flow must emit that type.
 */
class ViewModelEffectCollector(
    private val playbackController: PlaybackController
) {

    suspend fun emit(value: ProviderBase) {
        // Nothing is done for the emitted value.
    }
}
