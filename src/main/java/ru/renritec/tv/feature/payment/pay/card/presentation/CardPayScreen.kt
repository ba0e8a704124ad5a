/*
 * Shows the card payment step on a TV screen. It gets CardPayViewModel from Koin and reads its
 * state, then shows either a progress spinner with a message while polling, or a title with
 * continue and back buttons whose clicks go to the view model. A FocusRequester comes in from the
 * caller. It is attached to the continue button, and focus is requested once when Content first
 * enters composition.
 */
package ru.renritec.tv.feature.payment.pay.card.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R.color as RTubeTVColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun CardPayScreen(
    focusRequester: FocusRequester,
) {
    // Koin resolves the view model from the current ViewModelStoreOwner, so the same instance
    // survives recomposition of this screen.
    val viewModel: CardPayViewModel = koinViewModel()
    // Reading through the by delegate makes this scope recompose whenever the view model emits a
    // new CardPayState.
    val state by viewModel.getViewState().collectAsStateWithLifecycle()
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = colorResource(id = RTubeTVColor.main_black),
    ) {
        // Method references are passed instead of the view model, so Content and its children
        // depend only on plain lambdas and the state value.
        Content(
            state = state,
            requester = focusRequester,
            onContinueClick = viewModel::onContinueClick,
            onBackClick = viewModel::onBackClick,
        )
    }
}

@Composable
fun Content(
    modifier: Modifier = Modifier,
    state: CardPayViewModel.CardPayState,
    requester: FocusRequester,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The when must cover every CardPayState constant, so adding a new state requires a new
        // branch here.
        when (state) {
            CardPayViewModel.CardPayState.POLLING -> Poling()
            CardPayViewModel.CardPayState.PAYMENT_SELECTION -> PaymentSelection(
                requester = requester,
                onContinueClick = onContinueClick,
                onBackClick = onBackClick,
            )
        }
    }

    // Move focus to the requester once the screen is shown
    LaunchedEffect(Unit) {
        // Because the key is Unit, later switches between POLLING and PAYMENT_SELECTION do not
        // request focus again.
        requester.requestFocus()
    }
}

@Composable
@NonRestartableComposable
fun PaymentSelection(
    modifier: Modifier = Modifier,
    requester: FocusRequester,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The theme's h4 style is copied with letter spacing forced to 0 em, so only the spacing
        // differs from the theme.
        Text(
            text = stringResource(id = R.string.card_paid_title),
            color = RenritecColor.white,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4.copy(letterSpacing = 0.em),
        )
        VerticalSpacer(height = 40.dp)
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Only this button carries the focus requester, so it is the target of the initial
            // focus request made in Content.
            ComposeTvButton(
                modifier = Modifier
                    .height(44.dp)
                    .focusRequester(requester),
                text = stringResource(R.string.card_paid_pay_btn),
                enabled = true,
                onClick = onContinueClick,
            )
            HorizontalSpacer(width = 20.dp)
            // This button has no requester attached, so it never receives the initial focus.
            ComposeTvButton(
                modifier = Modifier.height(44.dp),
                text = stringResource(R.string.card_paid_back_btn),
                enabled = true,
                onClick = onBackClick,
            )
        }
    }
}

@Composable
@NonRestartableComposable
fun Poling(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner uses the same main_black resource as the Surface behind it, with an 80 dp
        // size and an 8 dp stroke.
        SimpleCircularProgressIndicator(
            true,
            colorResource(id = RTubeTVColor.main_black),
            modifier = Modifier,
            color = colorResource(id = RTubeTVColor.blue),
            size = 80.dp,
            strokeWidth = 8.dp,
        )
        VerticalSpacer(height = 30.dp)
        // Font size and line height are set directly here rather than taken from a typography
        // style.
        Text(
            text = stringResource(id = R.string.card_paid_poling_text),
            color = RenritecColor.white,
            fontSize = 25.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.interFontFamily,
            letterSpacing = 0.em,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )
    }
}
