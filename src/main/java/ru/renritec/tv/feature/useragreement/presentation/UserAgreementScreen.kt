/*
 * Renders a TV agreement screen with a column of four menu buttons on the left and, on the right,
 * a spinner, an HTML agreement text or a QR code with its caption. UserAgreementScreen collects
 * the view model's state and passes its type, loading flag and qr string down to both sides. It
 * creates four focus requesters once and shares them with both sides. The left menu attaches one
 * to each button and focuses the first on entry. The right side reuses the same refs so that a
 * link in the text can move focus to its matching button.
 */
package ru.renritec.tv.feature.useragreement.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.tv.feature.user.agreement.R
import ru.renritec.tv.feature.useragreement.presentation.UserAgreementViewModel.AgreementType
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.dranevik.screen.qr.tv.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Only the four click callbacks leave this screen; which agreement is shown comes solely from
 * viewModel.viewState.
 */
@Composable
internal fun UserAgreementScreen(
    modifier: Modifier = Modifier,
    viewModel: UserAgreementViewModel,
    onAboutUsClick: () -> Unit = {},
    onTermsOfUseClick: () -> Unit = {},
    onConfidentiality: () -> Unit = {},
    onLegalInformation: () -> Unit = {},
) {

    // The remember keeps the same four FocusRequester instances across recompositions. The right
    // side's focus requests therefore reach the modifiers attached on the left; fresh refs on each
    // pass would be attached to nothing.
    val (first, second, third, fourth) = remember { FocusRequester.createRefs() }

    // Each new state recomposes both sides from one snapshot, so the highlighted button and the
    // right-hand content always agree on type.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 60.dp, top = 40.dp, end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        LeftSideMenu(
            modifier = Modifier.fillMaxHeight(),
            type = state.type,
            first = first,
            second = second,
            third = third,
            fourth = fourth,
            onAboutUsClick = onAboutUsClick,
            onTermsOfUseClick = onTermsOfUseClick,
            onConfidentiality = onConfidentiality,
            onLegalInformation = onLegalInformation
        )
        HorizontalSpacer(60.dp)
        // With weight(1f) this side takes whatever width is left after the 260dp menu column and
        // the 60dp and 10dp spacers.
        RightSideMenu(
            modifier = Modifier.weight(1f),
            isLoading = state.isLoading,
            qR = state.qr,
            type = state.type,
            first = first,
            second = second,
            third = third,
            fourth = fourth
        )
        // Keeps a 10dp gap before the row's 20dp end padding, for 30dp in all on the right edge.
        HorizontalSpacer(10.dp)
    }
}

/**
 * Draws the four buttons and owns the initial focus request. The parent passes the same requesters
 * to the right side.
 */
@Composable
private fun LeftSideMenu(
    modifier: Modifier,
    type: AgreementType,
    first: FocusRequester,
    second: FocusRequester,
    third: FocusRequester,
    fourth: FocusRequester,
    onAboutUsClick: () -> Unit = {},
    onTermsOfUseClick: () -> Unit = {},
    onConfidentiality: () -> Unit = {},
    onLegalInformation: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each button is 260x60dp. hasBackground is true only for the button whose AgreementType
        // case matches type, so the current agreement is the one marked.
        ComposeTvButton(
            modifier = Modifier
                .width(260.dp)
                .height(60.dp)
                .focusRequester(first),
            id = R.string.about_us,
            enabled = true,
            hasBackground = type is AgreementType.About,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            onClick = onAboutUsClick
        )
        // Four 60dp buttons with three 10dp gaps make the menu 270dp tall.
        VerticalSpacer(10.dp)
        ComposeTvButton(
            modifier = Modifier
                .width(260.dp)
                .height(60.dp)
                .focusRequester(second),
            id = R.string.terms_of_use,
            enabled = true,
            hasBackground = type is AgreementType.TermsOfUse,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            onClick = onTermsOfUseClick
        )
        VerticalSpacer(10.dp)
        ComposeTvButton(
            modifier = Modifier
                .width(260.dp)
                .height(60.dp)
                .focusRequester(third),
            id = R.string.confidentiality,
            enabled = true,
            hasBackground = type is AgreementType.Confidentiality,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            onClick = onConfidentiality
        )
        VerticalSpacer(10.dp)
        ComposeTvButton(
            modifier = Modifier
                .width(260.dp)
                .height(60.dp)
                .focusRequester(fourth),
            id = R.string.legal_information,
            enabled = true,
            hasBackground = type is AgreementType.LegalInformation,
            contentPadding = PaddingValues(start = 0.dp),
            textModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            onClick = onLegalInformation
        )
    }

    // Keyed on Unit, this runs once when the menu enters composition, not when type changes. It
    // runs after that composition is applied, so the focusRequester modifiers above are already
    // attached when the first button is asked for focus.
    LaunchedEffect(Unit) {
        first.requestFocus()
    }
}

@Composable
private fun RightSideMenu(
    modifier: Modifier,
    isLoading: Boolean,
    qR: String,
    type: AgreementType,
    first: FocusRequester,
    second: FocusRequester,
    third: FocusRequester,
    fourth: FocusRequester,
) {
    // While isLoading is true, the spinner is shown whatever the type.
    if(!isLoading) {
        // Legal information is shown as a QR code built from state.qr instead of HTML text.
        if(type is AgreementType.LegalInformation) {
            QrText(qR = qR)
        } else {
            // A link in the text moves focus to the menu button of its agreement type
            val onLinkClick = remember<(AgreementType) -> Unit>(first, second, third, fourth) {
                { agreementType: AgreementType ->
                    when(agreementType) {
                        is AgreementType.About -> { first.requestFocus() }
                        is AgreementType.TermsOfUse -> { second.requestFocus() }
                        is AgreementType.Confidentiality -> { third.requestFocus() }
                        is AgreementType.LegalInformation -> { fourth.requestFocus() }
                    }
                }
            }
            // Only this branch uses the weighted modifier from the parent. The spinner and QR
            // branches size themselves with fillMaxSize.
            HtmlText(
                modifier = modifier,
                agreementType = type,
                onLeftClick = onLinkClick,
            )
        }
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // An 80dp spinner is centred in the space the Box fills.
            CircularProgressIndicator(modifier = Modifier.size(80.dp), color = RenritecColor.blue)
        }
    }
}

/**
 * Shows the qr string twice: encoded as an image and printed as plain text below a caption.
 */
@Composable
private fun QrText(qR: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The painter is requested at 360dp with no padding, and its completion callback is
        // ignored.
        val painter = rememberQrBitmapPainter(
            content = qR,
            size = 360.dp,
            padding = 0.dp,
            onQrGenerated = {},
        )
        // Drawn at 340dp with FillBounds, the 360dp QR image is scaled down to fill the square
        // exactly. The corners are clipped to a 5dp radius.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(340.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.FillBounds
        )
        VerticalSpacer(20.dp)
        // The caption is limited to 320dp, 20dp narrower than the code, and centred, so longer
        // text wraps under the image.
        Text(
            text = stringResource(id = R.string.qr_text),
            modifier = Modifier.width(320.dp),
            color = RenritecColor.grey20,
            fontSize = 13.sp,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(5.dp)
        // The raw value is printed beneath the caption with no width limit, so it is as wide as
        // the string itself.
        Text(
            text = qR,
            color = RenritecColor.white,
            fontSize = 25.sp,
            fontFamily = FontFamily.interFontFamily,
        )
    }
}
