/*
 * Function object that calls onLinkClick on the view model when invoked.
 */
package ru.renritec.videouploader.deniedreason.ui

internal class OnLinkClickAction(
    private val viewModel: DeniedReasonViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onLinkClick()
}
