/*
 * Function object that calls onTabooLinkClick on the view model when invoked.
 */
package ru.renritec.videouploader.deniedreason.ui

internal class OnTabooLinkClickAction(
    private val viewModel: DeniedReasonViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onTabooLinkClick()
}
