package unnamed

class ParallelRunner {
    // Collects the actions through the use case, then runs each one; the first failure
    // is rethrown at the end with the later ones added as suppressed.
    suspend fun runAll(list: List<suspend () -> Unit>, useCase: DataUpdateUseCase) {
        val actions = ArrayList<suspend () -> Unit>()
        // Actions are only gathered inside the use case; they run after it returns.
        useCase.execute {
            actions.addAll(list)
        }
        var error: Throwable? = null
        // Every action runs even if an earlier one throws, including cancellation.
        for (action in actions) {
            try {
                action()
            } catch (e: Throwable) {
                if (error == null) {
                    error = e
                } else {
                    error.addSuppressed(e)
                }
            }
        }
        if (error != null) {
            throw error
        }
    }
}
