package unnamed

suspend fun executeActionCoroutine(processor: VideoActionProcessor, action: VideoAction) {
    processor.actionFlow.tryResume(action)
}
