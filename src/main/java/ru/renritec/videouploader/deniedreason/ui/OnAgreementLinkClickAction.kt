/*
 * Function object that calls onAgreementLinkClick on the view model when invoked.
 */
package ru.renritec.videouploader.deniedreason.ui

internal class OnAgreementLinkClickAction(
    private val viewModel: DeniedReasonViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onAgreementLinkClick()
}
