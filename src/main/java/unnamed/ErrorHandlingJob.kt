package unnamed

class ErrorHandlingJob(
    private val viewModel: ScreenViewModel
) {

    suspend fun run(it: Throwable) {
        // The throwable is forwarded unchanged, and all handling is left to the view model.
        viewModel.onError(it)
    }
}
