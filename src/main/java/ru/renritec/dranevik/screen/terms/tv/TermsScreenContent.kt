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

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected. Reading termsState.value inside invoke makes the content recompose whenever the
 * state changes.
 */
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
            // Gets the same six focus requesters as RightSideMenu; both sides must keep receiving
            // the same instances.
            LeftSideMenu(
                modifier = Modifier.fillMaxHeight(),
                currentType = termsState.value.type,
                first = first,
                second = second,
                third = third,
                fourth = fourth,
                fifth = fifth,
                sixth = sixth,
                onAboutUsClicked = viewModel::onAboutUsText,
                onTermsOfUseClicked = viewModel::onTermsOfUseText,
                onConfidentialityClicked = viewModel::onConfidentialityText,
                onLegalInformationClicked = viewModel::onLegalInformationText,
                onMarketplaceClicked = viewModel::onMarketplaceText,
                onPremierClicked = viewModel::onPremierText,
            )
            HorizontalSpacer(60.dp)
            // weight(1f) gives this side all width left after the left menu, which keeps its own
            // width, and the spacers.
            RightSideMenu(
                modifier = Modifier.weight(1f),
                loading = termsState.value.isLoading,
                qrData = termsState.value.qr,
                currentType = termsState.value.type,
                first = first,
                second = second,
                third = third,
                fourth = fourth,
                fifth = fifth,
                sixth = sixth,
                sendScrolledPercent = viewModel::sendPercent,
                startMeasure = viewModel::startQrMeasure,
                stopMeasure = viewModel::stopQrMeasure,
            )
            // Adds to the 20.dp end padding, so the right side stops 30.dp from the edge.
            HorizontalSpacer(10.dp)
        }
    }

}
