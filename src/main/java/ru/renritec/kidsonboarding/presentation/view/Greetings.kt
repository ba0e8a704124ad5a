/*
 * Builds the onboarding greeting screen: a title, a picture, two buttons and a line of legal text
 * with two tappable links. Greetings lays these out in a full-size surface and sends every tap up
 * through its callback parameters, so the screen holds no navigation logic of its own. Its only
 * state is the measured size of the main column, which caps the picture's height. TermsButtons
 * tags two character ranges of a fixed sentence with URL annotations and, on a tap, reports the
 * matching link to the caller. The small-screen flag is read once and passed down to choose
 * smaller paddings and text sizes.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.kidsonboarding.R
import ru.renritec.legallinks.LegalLink
import ru.renritec.uikit.kids.theme.FontFamily
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.player.ui.utils.ignoreFontScale
import ru.renritec.uikit.utils.isSmallScreen
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

/**
 * Stateless apart from the measured column size: every callback defaults to a no-op, so a caller
 * that passes nothing gets a screen whose buttons and links do nothing.
 */
@Composable
fun Greetings(
    backgroundColor: Color = RenritecColor.FuchsiaBlue,
    onNextButtonClick: () -> Unit = {},
    onOpenAuthFromOnboardingClicked: () -> Unit = {},
    onUserAgreementClicked: (String) -> Unit = {},
    onConfidentialClicked: (String) -> Unit = {}
) {
    // Read once per composition and reused for the title padding and style, the terms padding and
    // the terms text size.
    val isSmallScreen = isSmallScreen()
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = backgroundColor,
    ) {
        // Starts at IntSize.Zero, so on the first pass the picture's max height is 0 dp. When
        // onSizeChanged reports the real size, the state write recomposes and the cap becomes the
        // column width.
        var size by remember { mutableStateOf(IntSize.Zero) }
        // SpaceBetween puts the title at the top, the button block at the bottom and the picture
        // in the gap between them.
        Column(
            modifier = Modifier
                .onSizeChanged { size = it }
                .statusBarHeightEdgeToEdge()
                .navigationBarHeightEdgeToEdge(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.greeting_title),
                modifier = Modifier
                    .padding(top = if (isSmallScreen) 20.dp else 40.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = if (isSmallScreen) {
                    // On a small screen the title drops from 22/26 sp to 16/20 sp (font size/line
                    // height). The top padding also drops from 40 dp to 20 dp.
                    TextStyle(
                        fontFamily = FontFamily.opensansFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                    )
                } else {
                    TextStyle(
                        fontFamily = FontFamily.opensansFontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 22.sp,
                        lineHeight = 26.sp,
                    )
                }
            )
            // weight(1f, false) lets the picture use the space left between title and buttons
            // without being forced to fill it. FillBounds then stretches it to those bounds
            // whatever its aspect ratio. Example: a 1080 px wide column at density 3.0 gives a 360
            // dp height cap.
            Image(
                painter = painterResource(id = R.drawable.ic_greeting_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
                    // The picture is never taller than the screen content is wide
                    .heightIn(max = with(LocalDensity.current) { size.width.toDp() })
                    .padding(vertical = 12.dp),
                contentScale = ContentScale.FillBounds,
            )
            // Buttons and terms sit in their own column so the outer SpaceBetween treats them as
            // one block pinned to the bottom.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The continue button only forwards to onNextButtonClick. Its colours come from
                // ButtonDefaults with explicit disabled colours, and the label colour is set
                // through textStyle.
                KidsSubmitButton(
                    text = stringResource(R.string.greeting_button_continue),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onNextButtonClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = RenritecColor.GoldenTainoi,
                        contentColor = MaterialTheme.colors.onPrimary,
                        disabledBackgroundColor = RenritecColor.GrayBlue10,
                        disabledContentColor = RenritecColor.GrayBlue50
                    ),
                    textStyle = MaterialTheme.typography.button.copy(color = RenritecColor.PottersClay),
                    minHeight = 64.dp,
                    shape = RoundedCornerShape(18.dp),
                )
                // Opens sign-in/sign-up through onOpenAuthFromOnboardingClicked, with the default
                // colours of KidsSubmitButton.
                KidsSubmitButton(
                    text = stringResource(R.string.greeting_button_sign_in_and_sign_up),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onOpenAuthFromOnboardingClicked,
                    textStyle = MaterialTheme.typography.button.copy(color = RenritecColor.GoldenTainoi),
                    minHeight = 64.dp,
                    shape = RoundedCornerShape(18.dp),
                )
                // The bottom padding (32 dp small, 40 dp otherwise) keeps the legal text off the
                // bottom edge.
                TermsButtons(
                    modifier = Modifier.padding(bottom = if (isSmallScreen) 32.dp else 40.dp),
                    isSmallScreen = isSmallScreen,
                    onUserAgreementClicked = onUserAgreementClicked,
                    onConfidentialClicked = onConfidentialClicked
                )
            }
        }
    }
}

/**
 * The link spans are hard-coded character offsets into the literal sentence below. Any edit to its
 * wording, line breaks or indentation must recount every start/end pair.
 */
@Composable
private fun TermsButtons(
    modifier: Modifier = Modifier,
    isSmallScreen: Boolean,
    onUserAgreementClicked: (String) -> Unit,
    onConfidentialClicked: (String) -> Unit
) {
    // 12 sp on small screens and 16 sp otherwise, both passed through ignoreFontScale before use
    // in every span.
    val textSize = if (isSmallScreen) 12.sp.ignoreFontScale() else 16.sp.ignoreFontScale()
    // Character ranges 40..69 and 71..99 are the two legal links
    val text = buildAnnotatedString {
        // After trimIndent the text is three lines joined by single newline characters, 99
        // characters in all. So end = 99 is exactly the text length.
        append(
            """
Нажимая «Продолжить», вы соглашаетесь
с пользовательским соглашением
и политикой конфиденциальности
""".trimIndent()
        )
        // Dims the whole sentence to half-transparent white. The link styles added later over
        // their ranges replace the colour and add weight and underline.
        addStyle(
            style = SpanStyle(
                color = Color.White.copy(alpha = 0.5f),
                fontSize = textSize
            ),
            start = 0,
            end = 99
        )
        // Starts at offset 40, the first letter after "с " on the second line. The annotation
        // value is the conditions URL that the click handler matches on.
        addStringAnnotation(
            tag = "URL",
            annotation = LegalLink.Conditions.urlLink,
            start = 40,
            end = 69
        )
        addStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline
            ), 40, 69
        )
        // Starts at offset 71, after "и " on the third line, and runs to the end of the text.
        addStringAnnotation(
            tag = "URL",
            annotation = LegalLink.Confidential.urlLink,
            start = 71,
            end = 99
        )
        addStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = textSize,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline
            ), 71, 99
        )
    }
    // A tap yields a character offset. Asking for annotations from offset to offset returns those
    // whose range contains it, so taps outside both links find none and do nothing. The lambda is
    // remembered against the text and both callbacks and is rebuilt only when one of them changes.
    ClickableText(
        text = text,
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = remember(text, onUserAgreementClicked, onConfidentialClicked) {
            { offset: Int ->
                text.getStringAnnotations(
                    tag = "URL", start = offset, end = offset
                ).firstOrNull()?.let { annotation ->
                    when (annotation.item) {
                        // The callback receives the URL string itself, not a key, so the caller
                        // decides how to open it.
                        LegalLink.Conditions.urlLink -> onUserAgreementClicked(LegalLink.Conditions.urlLink)
                        LegalLink.Confidential.urlLink -> onConfidentialClicked(LegalLink.Confidential.urlLink)
                    }
                }
            }
        },
        modifier = modifier
    )
}

/**
 * Renders the screen with the sw360 spacing and typography at the default preview size.
 */
@Preview
@Composable
private fun Preview() {
    KidsTheme(
        spacing = sw360Spacing,
        typography = sw360Typography
    ) {
        Greetings(onUserAgreementClicked = {}, onConfidentialClicked = {})
    }
}

/**
 * Renders at 320 × 640 dp with the small spacing and typography, to check the small-screen layout.
 */
@Preview(
    device = "spec:width=320dp,height=640dp,dpi=160"
)
@Composable
private fun Preview320() {
    KidsTheme(
        spacing = smallSpacing,
        typography = smallTypography
    ) {
        Greetings(onUserAgreementClicked = {}, onConfidentialClicked = {})
    }
}
