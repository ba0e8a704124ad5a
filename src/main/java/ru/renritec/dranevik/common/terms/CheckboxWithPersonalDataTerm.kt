/*
 * Draws a consent row made of a checkbox and a text that links to the personal data terms. The
 * caller owns the checked state: the checkbox only shows isChecked, and taps on the box around it
 * call onCheckBoxClicked. A tap on the text is checked against a URL annotation at that offset. If
 * the annotation is there, the URL and a localized title go to onLinkClicked and focus is cleared.
 */
package ru.renritec.dranevik.common.terms

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.legallinks.LegalLink
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun CheckboxWithPersonalDataTerm(
    isChecked: Boolean,
    onCheckBoxClicked: () -> Unit,
    onLinkClicked: (url: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
    checkBoxModifier: Modifier = Modifier,
    spanFontSize: TextUnit = 14.sp
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The Box gets the click and draws an unbounded 24dp ripple, so the tap target and
        // feedback extend past the checkbox itself.
        Box(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                onClick = onCheckBoxClicked
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // onCheckedChange is null, so the Checkbox handles no clicks of its own and every
            // toggle must come through the Box.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                modifier = checkBoxModifier,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primary,
                    checkmarkColor = MaterialTheme.colors.background
                )
            )
        }
        HorizontalSpacer(width = 10.dp)
        // The text is rebuilt on each recomposition, so spans follow theme colors and
        // spanFontSize.
        val linkPersonalDataString: AnnotatedString = buildAnnotatedString {
            val value = stringResource(id = R.string.dranevik_common_terms_processing_of_personal_data)

            append(value)
            addStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.onBackground,
                    fontSize = spanFontSize
                ),
                start = 0,
                end = value.length
            )
            // The link range is fixed at character offsets 11 to 32 and does not depend on the
            // string's content. A reworded or translated string must keep its link words at those
            // positions.
            addStringAnnotation(
                tag = "URL",
                annotation = LegalLink.PersonalData.urlLink,
                start = 11,
                end = 32
            )
            // Added after the whole-string style, so characters 11 to 31 take the primary color
            // over onBackground.
            addStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.primary,
                    fontSize = spanFontSize,
                ),
                start = 11,
                end = 32
            )
        }
        val focusManager = LocalFocusManager.current
        val context: Context = LocalContext.current
        // With start and end both at the tap offset, only annotations covering that character are
        // found. A tap at offset 5 finds nothing and does nothing, while offset 20 matches the URL
        // annotation.
        ClickableText(
            text = linkPersonalDataString,
            onClick = { offset ->
                linkPersonalDataString.getStringAnnotations(
                    tag = "URL", start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    val url = LegalLink.PersonalData.urlLink
                    // The title comes from context because stringResource can only be called in
                    // composable code, and onClick is not composable.
                    val title = context.getString(R.string.dranevik_common_terms_processing_of_personal_data_title)
                    onLinkClicked.invoke(url, title)
                    // убираем курсор из поля ввода
                    focusManager.clearFocus()
                }
            }
        )
    }
}

@Preview
@Composable
private fun PreviewCheckboxWithPersonalDataTerm() {
    // The preview renders the row unchecked, with no-op callbacks.
    CheckboxWithPersonalDataTerm(
        isChecked = false,
        onCheckBoxClicked = {},
        onLinkClicked = { _, _ -> }
    )
}
