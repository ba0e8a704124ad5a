/*
 * Builds the TV terms screen: a left column of six agreement buttons and a right pane that shows a
 * spinner, a QR code with its text, or HTML text, depending on the loading flag and the agreement
 * type. TermsScreenRoute builds the view model through Koin with a starting agreement type.
 * TermsScreen creates six focus requesters and passes them, with the view model's state, down to
 * the layout. Both menus use the same six requesters in one fixed order (About, TermsOfUse,
 * Confidentiality, LegalInformation, Marketplace, ConditionsPremier). This lets the left menu
 * focus the first agreement and lets the right pane send focus back to a given button. Button
 * taps, scroll progress and QR outcomes leave through callbacks.
 */
package ru.renritec.dranevik.screen.terms.tv

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.dranevik.screen.terms.tv.TermsViewModelTv.AgreementType
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as TvR
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
fun TermsScreenRoute(
    initialAgreementType: AgreementType
) {
    // The initial type is handed to the view model's Koin definition as a parameter; TermsScreen's
    // own default instead uses the AndroidX viewModel() lookup.
    val viewModel: TermsViewModelTv = koinViewModel {
        parametersOf(initialAgreementType)
    }
    TermsScreen(viewModel)
}

@Composable
fun TermsScreen(viewModel: TermsViewModelTv = viewModel()) {

    // createRefs returns a factory whose component functions each make a new FocusRequester.
    // remember keeps the same six across recompositions, so the button modifiers and the focus
    // callbacks keep referring to the same objects.
    val (focusRequester1, focusRequester2, focusRequester3, focusRequester4, focusRequester5, focusRequester6) = remember { FocusRequester.createRefs() }

    // The State object is passed down unread, so its value is read inside TermsScreenContent
    // rather than in this function.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    Surface(
        Modifier.fillMaxSize(),
        color = colorResource(TvR.color.main_black)
    ) {
        // The menus and the page as TermsScreenContent lays them out over the view model's state.
        TermsScreenContent(viewModel, focusRequester1, focusRequester2, focusRequester3, focusRequester4, focusRequester5, focusRequester6, state)()
    }
}


@Composable
internal fun RightSideMenu(
    modifier: Modifier = Modifier,
    loading: Boolean,
    qrData: String,
    agreementType: AgreementType,
    focusRequester1: FocusRequester,
    focusRequester2: FocusRequester,
    focusRequester3: FocusRequester,
    focusRequester4: FocusRequester,
    focusRequester5: FocusRequester,
    focusRequester6: FocusRequester,
    onScrolled: (percent: ScrolledPercent) -> Unit,
    onQrSuccess: () -> Unit,
    onQrFail: () -> Unit
) {
    // Loading takes precedence over the agreement type: while it is true, neither the QR code nor
    // the HTML is built, and the given modifier goes unused.
    if (loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                color = RenritecColor.blue, modifier = Modifier.size(80.dp)
            )
        }
    } else if (agreementType is AgreementType.LegalInformation || agreementType is AgreementType.ConditionsPremier) {
        // Only LegalInformation and ConditionsPremier are shown as a QR code of qrData; the other
        // four types fall through to HtmlText.
        QrText(
            qrData = qrData,
            onQrSuccess = onQrSuccess,
            onQrFail = onQrFail
        )
    } else {
        // The lambda turns an agreement type coming from HtmlText into focus on that type's
        // left-menu button. Its index mapping must match LeftSideMenu's; for example, TermsOfUse
        // goes to focusRequester2, the second button.
        HtmlText(
            modifier,
            agreementType,
            { type ->
                when (type) {
                    is AgreementType.About -> focusRequester1.requestFocus()
                    is AgreementType.TermsOfUse -> focusRequester2.requestFocus()
                    is AgreementType.Confidentiality -> focusRequester3.requestFocus()
                    is AgreementType.LegalInformation -> focusRequester4.requestFocus()
                    is AgreementType.Marketplace -> focusRequester5.requestFocus()
                    is AgreementType.ConditionsPremier -> focusRequester6.requestFocus()
                }
            },
            onScrolled
        )
    }
}

/**
 * Each of the six tap handlers defaults to a no-op, so a caller wires only the ones it needs. Each
 * button's selected flag comes from a type check on agreementType.
 */
@Composable
internal fun LeftSideMenu(
    modifier: Modifier = Modifier,
    agreementType: AgreementType,
    focusRequester1: FocusRequester,
    focusRequester2: FocusRequester,
    focusRequester3: FocusRequester,
    focusRequester4: FocusRequester,
    focusRequester5: FocusRequester,
    focusRequester6: FocusRequester,
    onTapAboutUs: () -> Unit = {},
    onTapTermsOfUse: () -> Unit = {},
    onTapConfidentiality: () -> Unit = {},
    onTapLegalInformation: () -> Unit = {},
    onTapMarketplace: () -> Unit = {},
    onTapConditionsPremier: () -> Unit = {},
) {

    // One focus flag per button, each set from that button's onFocusChanged; hasFocus is also true
    // when a child of the button holds focus.
    var aboutUsSFocused by remember { mutableStateOf(false) }
    var termsOfUseFocused by remember { mutableStateOf(false) }
    var confidentialityFocused by remember { mutableStateOf(false) }
    var legalInfoFocused by remember { mutableStateOf(false) }
    var marketplaceFocused by remember { mutableStateOf(false) }
    var conditionsPremierFocused by remember { mutableStateOf(false) }
    // derivedStateOf recomputes only when a flag it reads changes, and its readers recompose only
    // when the OR result flips, not on every move of focus between buttons.
    val anyFocused by remember {
        derivedStateOf {
            aboutUsSFocused || termsOfUseFocused || confidentialityFocused || legalInfoFocused || marketplaceFocused || conditionsPremierFocused
        }
    }
    // All buttons share one text color: white while any button in the column has focus, and grey20
    // once focus leaves the column, for example to the right pane.
    val textColor = if (anyFocused) RenritecColor.white else RenritecColor.grey20

    // Six 60 dp buttons with five 10 dp spacers make the column 6×60 + 5×10 = 410 dp tall.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TermsTvButton(
            modifier = Modifier.onFocusChanged { aboutUsSFocused = it.hasFocus },
            focusRequester = focusRequester1,
            title = R.string.about_us,
            selected = agreementType is AgreementType.About,
            textColor = textColor,
            onClick = onTapAboutUs
        )

        VerticalSpacer(height = 10.dp)

        TermsTvButton(
            modifier = Modifier.onFocusChanged { termsOfUseFocused = it.hasFocus },
            focusRequester = focusRequester2,
            title = R.string.terms_of_use,
            selected = agreementType is AgreementType.TermsOfUse,
            textColor = textColor,
            onClick = onTapTermsOfUse
        )

        VerticalSpacer(height = 10.dp)

        TermsTvButton(
            modifier = Modifier.onFocusChanged { confidentialityFocused = it.hasFocus },
            focusRequester = focusRequester3,
            title = R.string.confidentiality,
            selected = agreementType is AgreementType.Confidentiality,
            textColor = textColor,
            onClick = onTapConfidentiality
        )

        VerticalSpacer(height = 10.dp)

        TermsTvButton(
            modifier = Modifier.onFocusChanged { legalInfoFocused = it.hasFocus },
            focusRequester = focusRequester4,
            title = R.string.legal_information,
            selected = agreementType is AgreementType.LegalInformation,
            textColor = textColor,
            onClick = onTapLegalInformation
        )

        VerticalSpacer(height = 10.dp)

        TermsTvButton(
            modifier = Modifier.onFocusChanged { marketplaceFocused = it.hasFocus },
            focusRequester = focusRequester5,
            title = R.string.marketplace,
            selected = agreementType is AgreementType.Marketplace,
            textColor = textColor,
            onClick = onTapMarketplace
        )

        VerticalSpacer(height = 10.dp)

        TermsTvButton(
            modifier = Modifier.onFocusChanged { conditionsPremierFocused = it.hasFocus },
            focusRequester = focusRequester6,
            title = R.string.conditions_premier,
            selected = agreementType is AgreementType.ConditionsPremier,
            textColor = textColor,
            onClick = onTapConditionsPremier
        )
    }

    // Focus the button of the agreement shown first
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the menu enters composition; a later change of
        // agreementType does not move focus from here.
        when (agreementType) {
            is AgreementType.About -> focusRequester1.requestFocus()
            is AgreementType.TermsOfUse -> focusRequester2.requestFocus()
            is AgreementType.Confidentiality -> focusRequester3.requestFocus()
            is AgreementType.LegalInformation -> focusRequester4.requestFocus()
            is AgreementType.Marketplace -> focusRequester5.requestFocus()
            is AgreementType.ConditionsPremier -> focusRequester6.requestFocus()
        }
    }
}

@Composable
private fun QrText(
    qrData: String,
    onQrSuccess: () -> Unit,
    onQrFail: () -> Unit
) {
    // The QR image, a hint line and the raw qrData are stacked and centered horizontally across
    // the full pane.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds scales the painter to the 340 dp square whatever size it reports, and clip
        // rounds the corners by 5 dp. The success and failure callbacks are passed straight into
        // the painter helper.
        Image(
            painter = rememberQrBitmapPainter(
                qrData,
                360.dp,
                0.dp,
                {},
                RenritecColor.mainBlack.toArgb(),
                RenritecColor.paragraph.toArgb(),
                onQrSuccess,
                onQrFail
            ),
            contentDescription = null,
            modifier = Modifier
                .size(340.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.FillBounds
        )

        VerticalSpacer(height = 20.dp)

        Text(
            text = stringResource(R.string.qr_text),
            modifier = Modifier.width(320.dp),
            color = RenritecColor.grey20,
            fontSize = 13.sp,
            fontFamily = FontFamily.interFontFamily,
            textAlign = TextAlign.Center
        )

        VerticalSpacer(height = 5.dp)

        // qrData is also printed as plain text under the hint, so the same string appears both
        // encoded and readable.
        Text(
            text = qrData,
            color = RenritecColor.white,
            fontSize = 25.sp,
            fontFamily = FontFamily.interFontFamily
        )
    }
}


@Composable
private fun TermsTvButton(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    @StringRes title: Int,
    selected: Boolean,
    textColor: Color,
    onClick: () -> Unit
) {
    // Each button is fixed at 260 by 60 dp and bound to its focus requester, which is what lets
    // LeftSideMenu and the right pane move focus to it. The title string resource is passed as id.
    ComposeTvButton(
        modifier = modifier
            .size(260.dp, 60.dp)
            .focusRequester(focusRequester),
        id = title,
        enabledTextColor = textColor,
        // The tree's button: enabled (it is disabled by default), white when focused; no border or
        // selected look of its own.
        enabled = true,
        contentPadding = PaddingValues(start = 0.dp),
        textModifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp),
        onClick = onClick
    )
}
