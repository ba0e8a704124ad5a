/*
 * Lays out a terms screen as one row: a left menu whose taps call view-model handlers, a gap, and
 * a right panel that reports scrolling and QR results back to the view model. Both sides get the
 * same six focus requesters, so they share focus targets. Each invocation reads the type, loading
 * flag and QR data from the state holder, so a state change recomposes both sides.
 */
package ru.renritec.dranevik.screen.terms.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.view.spacer.HorizontalSpacer

class TermsScreenContent(
    private val viewModel: TermsViewModelTv,
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val third: FocusRequester,
    private val fourth: FocusRequester,
    private val fifth: FocusRequester,
    private val sixth: FocusRequester,
    private val termsState: State<TermsViewModelTv.TermsState>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Start padding is three times the end padding (60 versus 20 dp), and children sit at the
        // top-start corner.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 60.dp,
                    top = 40.dp,
                    end = 20.dp,
                    bottom = 20.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Has no weight, so it takes its own width. It gets the same agreement type as the
            // right panel.
            LeftSideMenu(
                modifier = Modifier.fillMaxHeight(),
                agreementType = termsState.value.type,
                focusRequester1 = first,
                focusRequester2 = second,
                focusRequester3 = third,
                focusRequester4 = fourth,
                focusRequester5 = fifth,
                focusRequester6 = sixth,
                onTapAboutUs = viewModel::onAboutUsText,
                onTapTermsOfUse = viewModel::onTermsOfUseText,
                onTapConfidentiality = viewModel::onConfidentialityText,
                onTapLegalInformation = viewModel::onLegalInformationText,
                onTapMarketplace = viewModel::onMarketplaceText,
                onTapConditionsPremier = viewModel::onPremierText,
            )
            HorizontalSpacer(60.dp)
            // weight(1f) gives this panel all the width left after the menu and both spacers.
            RightSideMenu(
                modifier = Modifier.weight(1f),
                loading = termsState.value.isLoading,
                qrData = termsState.value.qr,
                agreementType = termsState.value.type,
                focusRequester1 = first,
                focusRequester2 = second,
                focusRequester3 = third,
                focusRequester4 = fourth,
                focusRequester5 = fifth,
                focusRequester6 = sixth,
                onScrolled = viewModel::sendPercent,
                // The menu hands these on to the QR painter's startMeasure and stopMeasure, in this order.
                onQrSuccess = viewModel::startQrMeasure,
                onQrFail = viewModel::stopQrMeasure,
            )
            // Adds 10 dp to the row's 20 dp end padding, leaving 30 dp after the panel.
            HorizontalSpacer(10.dp)
        }
    }

}
