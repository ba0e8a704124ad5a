/*
 * Renders a TV terms screen with a column of four focusable tabs on the left and the content for
 * the selected agreement type on the right. TermsScreenRoute gets a TermsViewModelTv from Koin,
 * seeded with the starting type. TermsScreen reads the view model's state and passes the tab
 * callbacks through to the buttons. The right side shows a spinner while loading, a QR code for
 * legal information, and HTML text for every other type. Four FocusRequesters are created once and
 * shared by both sides. This lets the initial tab take focus on entry, and lets the HTML content
 * send focus back to the tab matching a given type.
 */
package ru.dranevik.screen.terms.tv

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
import androidx.compose.material.Surface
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.dranevik.screen.terms.tv.TermsViewModelTv.AgreementType
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun TermsScreenRoute(
    initialAgreementType: AgreementType
) {
    // The initial type goes to the view model only through Koin's creation parameters. Once the
    // view model exists for this owner, later recompositions get the same instance, so a different
    // initialAgreementType passed afterwards is not seen.
    val viewModel: TermsViewModelTv = koinViewModel { parametersOf(initialAgreementType) }
    TermsScreen(
        viewModel
    )
}

@Composable
fun TermsScreen(
    viewModel: TermsViewModelTv = viewModel()
) {
    // The four requesters are kept in remember so each recomposition hands the same instances to
    // both menus. Fresh instances would have no button attached, and requestFocus on them would
    // fail.
    val (tabFocusRequesterAbout, tabFocusRequesterTerms, tabFocusRequesterConf, tabFocusRequesterLegal) =
        remember { FocusRequester.createRefs() }
    // Reading viewState through the delegate makes every new state recompose the screen with its
    // current type, isLoading and qr.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(ru.renritec.uikit.tv.R.color.main_black)
    ) {
        // The padding order is start 60, top 40, end 20, bottom 20. With the trailing 10dp spacer,
        // the content ends 30dp from the right edge.
        val horizontalPaddingPx = 60.dp
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontalPaddingPx, 40.dp, 20.dp, 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The left menu gets the same requesters as the right side. Its selectedButton is read
            // only when the initial focus is set.
            LeftSideMenu(
                modifier = Modifier
                    .fillMaxHeight(),
                selectedButton = viewState.type,
                first = tabFocusRequesterAbout,
                second = tabFocusRequesterTerms,
                third = tabFocusRequesterConf,
                fourth = tabFocusRequesterLegal,
                onAboutUsText = viewModel::onAboutUsText,
                onTermsOfUseText = viewModel::onTermsOfUseText,
                onConfidentialityText = viewModel::onConfidentialityText,
                onLegalInformationText = viewModel::onLegalInformationText,
            )
            HorizontalSpacer(width = 60.dp)
            // weight(1f) gives the right side the width left after the fixed parts. For example,
            // on a 960dp-wide screen that is 960 − 60 − 260 − 60 − 10 − 20 = 550dp.
            RightSideMenu(
                modifier = Modifier.weight(1f),
                isLoading = viewState.isLoading,
                qr = viewState.qr,
                type = viewState.type,
                first = tabFocusRequesterAbout,
                second = tabFocusRequesterTerms,
                third = tabFocusRequesterConf,
                fourth = tabFocusRequesterLegal,
            )
            HorizontalSpacer(width = 10.dp)
        }
    }
}

@Composable
private fun RightSideMenu(
    modifier: Modifier,
    isLoading: Boolean,
    qr: String,
    type: AgreementType,
    first: FocusRequester,
    second: FocusRequester,
    third: FocusRequester,
    fourth: FocusRequester,
) {

    // isLoading is checked first, so the spinner wins even when the type is LegalInformation.
    when {
        isLoading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(80.dp),
                    color = RenritecColor.blue
                )
            }
        }
        // The legal information tab shows the QR code and its text in place of HTML. It ignores
        // the weighted modifier and fills the space it gets.
        type is AgreementType.LegalInformation -> QrText(qr)
        else -> {
            // Whatever AgreementType HtmlText passes to this lambda, focus moves to the left-menu
            // tab for that type.
            HtmlText(modifier, type) { agreementType ->
                when (agreementType) {
                    is AgreementType.About -> first.requestFocus()
                    is AgreementType.TermsOfUse -> second.requestFocus()
                    is AgreementType.Confidentiality -> third.requestFocus()
                    is AgreementType.LegalInformation -> fourth.requestFocus()
                }
            }
        }
    }
}

@Composable
private fun LeftSideMenu(
    modifier: Modifier,
    selectedButton: AgreementType,
    first: FocusRequester,
    second: FocusRequester,
    third: FocusRequester,
    fourth: FocusRequester,
    onAboutUsText: () -> Unit = {},
    onTermsOfUseText: () -> Unit = {},
    onConfidentialityText: () -> Unit = {},
    onLegalInformationText: () -> Unit = {},
) {
    // The four 60dp buttons and three 10dp spacers make the column content 4 × 60 + 3 × 10 = 270dp
    // tall.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each tab button is 260 by 60dp.
        ComposeTvButton(
            modifier = Modifier
                .size(260.dp, 60.dp)
                .focusRequester(first),
            id = R.string.about_us,
            enabled = true,
            onClick = onAboutUsText,
            iconModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            contentPadding = PaddingValues(start = 0.dp)
        )
        VerticalSpacer(10.dp)
        ComposeTvButton(
            modifier = Modifier
                .size(260.dp, 60.dp)
                .focusRequester(second),
            id = R.string.terms_of_use,
            enabled = true,
            onClick = onTermsOfUseText,
            iconModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            contentPadding = PaddingValues(start = 0.dp)
        )
        VerticalSpacer(10.dp)
        ComposeTvButton(
            modifier = Modifier
                .size(260.dp, 60.dp)
                .focusRequester(third),
            id = R.string.confidentiality,
            enabled = true,
            onClick = onConfidentialityText,
            iconModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            contentPadding = PaddingValues(start = 0.dp)
        )
        VerticalSpacer(10.dp)
        // Setting width and height separately gives the same 260 by 60dp as size() on the other
        // three buttons.
        ComposeTvButton(
            modifier = Modifier
                .width(260.dp)
                .height(60.dp)
                .focusRequester(fourth),
            id = R.string.legal_information,
            enabled = true,
            onClick = onLegalInformationText,
            iconModifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            contentPadding = PaddingValues(start = 0.dp)
        )
    }

    // Focus the initially selected tab once on first composition
    LaunchedEffect(Unit) {
        // Effects run after the composition is applied, so the focusRequester modifiers are
        // already attached here. The type-to-requester mapping matches the one in RightSideMenu.
        when (selectedButton) {
            is AgreementType.About -> first.requestFocus()
            is AgreementType.TermsOfUse -> second.requestFocus()
            is AgreementType.Confidentiality -> third.requestFocus()
            is AgreementType.LegalInformation -> fourth.requestFocus()
        }
    }
}

@Composable
private fun QrText(
    qr: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bitmap is generated at 360dp with no padding and then drawn into a 340dp square.
        // FillBounds scales it down by 340/360 ≈ 0.94 on both axes. Both shapes are square, so the
        // modules stay square.
        Image(
            painter = rememberQrBitmapPainter(
                content = qr,
                sizeDp = 360.dp,
                paddingDp = 0.dp,
                onQrGenerated = {},
                qrColor = RenritecColor.mainBlack.toArgb(),
                backGroundColor = RenritecColor.paragraph.toArgb(),
                startMeasure = {},
                stopMeasure = {}
            ),
            contentDescription = null,
            modifier = Modifier
                .size(340.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.FillBounds,
        )
        VerticalSpacer(height = 20.dp)
        // The caption is limited to 320dp and centred, so longer text wraps under the QR image
        // instead of spreading wider.
        Text(
            text = stringResource(R.string.qr_text),
            modifier = Modifier.width(320.dp),
            color = RenritecColor.grey20,
            fontSize = 13.sp,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center
        )
        VerticalSpacer(height = 5.dp)
        // The same qr string that is encoded in the image is printed below it at 25sp, so it can
        // be read without scanning.
        Text(
            text = qr,
            color = RenritecColor.white,
            fontSize = 25.sp,
            fontFamily = FontFamily.interFontFamily
        )
    }
}
