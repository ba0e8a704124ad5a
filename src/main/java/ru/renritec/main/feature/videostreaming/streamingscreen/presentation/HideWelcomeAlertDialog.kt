/*
 * A plain function object that asks the view model to hide the welcome dialog.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

private class HideWelcomeAlertDialog(
    private val viewModel: LiveStreamingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.hideWelcomeDialog()
    }
}
