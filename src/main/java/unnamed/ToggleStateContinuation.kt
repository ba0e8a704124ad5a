package unnamed

internal fun ProfileViewModel.toggleState(value: Boolean) {
    val companion = ProfileViewModel.Companion
    // Setting the loading flag also clears any focused button.
    val newState = focusedButtonState.value.copy(isLoading = value, focusedButton = null)
    val state = focusedButtonState
    state.updateState(null, newState)
}
