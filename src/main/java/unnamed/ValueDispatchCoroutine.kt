/*
 * Emits the captured resolver state into the processor's eventFlow, suspending until emit
 * completes.
 */
package unnamed

class ValueDispatchCoroutine(
    private val processor: VideoActionProcessor,
    private val value: ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverState, // VideoActionProcessor.setState launch block
) {

    suspend operator fun invoke() {
        processor.eventFlow.emit(value)
    }
}
