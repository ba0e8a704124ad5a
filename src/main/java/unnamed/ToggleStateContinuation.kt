/*
 * Replaces the profile state with a copy whose first field is set to value and whose last field is
 * null.
 */
package unnamed

internal fun ProfileViewModel.toggleState(value: Boolean) {
    val oldState = focusedButtonState.value as ProfileFragmentState
    val newState = ProfileFragmentState(value, oldState.avatarUrl, oldState.username, oldState.phoneNumber, oldState.isSafeModeEnabled, null)
    val state = focusedButtonState
    state.value = newState
}
