/*
 * Hands a single action to the processor's actionFlow through send and does nothing else.
 */
package unnamed

// VideoActionProcessor.postAction launch block
suspend fun executeActionCoroutine(processor: VideoActionProcessor, action: ru.renritec.player.analytics.options.based.core.resolvers.VideoResolverAction) {
    processor.actionFlow.send(action)
}
