/*
 * Clears the error message in the view model's state and keeps the other fields as they are.
 */
package unnamed

private suspend fun OtpViewModel.ResetPlayerStateCoroutine() {
    updateState(extractState().copy(errorMessage = null))
}
