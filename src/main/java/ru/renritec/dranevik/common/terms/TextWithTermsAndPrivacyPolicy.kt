/*
 * Renders a consent sentence from a string resource in which two fixed character ranges are tinted
 * with the primary colour and tagged with string annotations. ClickableText reports the tapped
 * character offset. The click handler looks up annotations covering that offset by tag and invokes
 * the matching callback with a legal link URL and a title read from resources.
 */
package ru.renritec.dranevik.common.terms

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.legallinks.LegalLink

/**
 * Текст согласия с кликабельными ссылками на пользовательское соглашение и политику конфиденциальности.
 *
 * @param onTermsOfUseClicked Обработчик нажатия на пользовательское соглашение.
 * @param onPrivacyPolicyClicked Обработчик нажатия на политику конфиденциальности.
 * @param spanFontSize Размер шрифта текста.
 * @param modifier Модификатор.
 */
@Composable
public fun TextWithTermsAndPrivacyPolicy(
    onTermsOfUseClicked: (String, String) -> Unit,
    onPrivacyPolicyClicked: (String, String) -> Unit,
    spanFontSize: TextUnit = 14.sp,
    modifier: Modifier = Modifier,
) {
    // Rebuilt on every recomposition: the whole text first gets the onBackground style, then the
    // link ranges are styled on top so their primary colour applies there.
    val stringBuilder = buildAnnotatedString {
        val fullText =
            stringResource(R.string.dranevik_common_terms_agreement_with_user_terms_and_privacy_policy)
        append(fullText)
        addStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.onBackground,
                fontSize = spanFontSize,
            ),
            start = 0,
            end = fullText.length,
        )

        // Позиции ссылок заданы относительно текста строкового ресурса
        val termsText = LegalLink.Conditions.urlLink
        // Character indices into the resource text with an exclusive end, so this range covers 28
        // characters, 43 through 70; both bounds must stay within the resource text's length and
        // move with any change to its wording.
        val start = 43
        val end = 71
        addStringAnnotation(
            tag = "TermsOfUse",
            annotation = termsText,
            start = start,
            end = end
        )
        addStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primary,
                fontSize = spanFontSize,
            ),
            start = start,
            end = end,
        )

        val privacyPolicyText = LegalLink.Confidential.urlLink
        // Second range, 74 until 102, also 28 characters; it does not overlap the first, so one
        // tap matches at most one tag.
        val startString = 74
        val endString = 102
        addStringAnnotation(
            tag = "Confidential",
            annotation = privacyPolicyText,
            start = startString,
            end = endString
        )
        addStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.primary,
                fontSize = spanFontSize,
            ),
            start = startString,
            end = endString,
        )

    }

    // Captured here because the click handler runs outside composition and cannot call
    // stringResource.
    val context = LocalContext.current

    // The onClick lambda receives the tapped character offset; querying with start and end both
    // equal to it returns annotations whose range contains it, so a tap at 50 matches only
    // TermsOfUse and a tap at 72 matches neither and does nothing.
    ClickableText(
        text = stringBuilder,
        modifier = modifier,
        onClick = {
            stringBuilder
                .getStringAnnotations(tag = "TermsOfUse", start = it, end = it)
                .firstOrNull()?.let {
                    // Passes the LegalLink URL directly together with a localized title.
                    onTermsOfUseClicked(LegalLink.Conditions.urlLink,context.getString(R.string.dranevik_common_terms_of_use_title))
                }
            stringBuilder
                .getStringAnnotations(tag = "Confidential", start = it, end = it)
                .firstOrNull()?.let {
                    onPrivacyPolicyClicked(LegalLink.Confidential.urlLink,context.getString(R.string.dranevik_common_terms_privacy_policy_title))
                }
        }
    )
}

@Preview
@Composable
private fun PreviewTextWithTermsAndPrivacyPolicy() {
    // Preview with no-op callbacks and the default 14 sp font size.
    TextWithTermsAndPrivacyPolicy(
        onTermsOfUseClicked = { _,_ -> },
        onPrivacyPolicyClicked = { _,_ -> }
    )
}
