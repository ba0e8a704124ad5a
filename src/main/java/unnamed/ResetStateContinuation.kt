package unnamed

/**
 * Puts the input state into loading by calling updateInputState with isLoading set to true.
 */
suspend fun AuthInputViewModel.resetState() {
        updateInputState(isLoading = true)
    }
