package unnamed

class EmitEventJob(
    private val viewModel: UserCommunicationOnboardingViewModel
) {

    suspend fun run(event: EventHandler) {
        // Events reach the source in call order, and emit may suspend the caller.
        viewModel.eventSource.mutableState.emit(event)
    }
}
