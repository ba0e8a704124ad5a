/*
 * Renders a top-aligned row with a checkbox and the promo-consent text beside it. Clicks go
 * through a ripple-decorated Box around the Checkbox, whose onCheckedChange is null. The caller
 * therefore owns the state: it passes isChecked and must flip it in onCheckBoxClicked. A preview
 * shows the unchecked state.
 */
package ru.renritec.dranevik.common.terms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.dranevik.common.R
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Общая вью с чекбоксом для отметки согласия пользователя на получение промо-рассылок.
 *
 * @param isChecked признак, отмечен ли чекбокс.
 * @param onCheckBoxClicked коллбэк на нажатие на чекбокс.
 * @param modifier модификаторы общей вью-компоненты.
 * @param checkBoxModifier модификаторы чекбокса.
 * @param fontSize размер шрифта фраз, исползуемых во вью.
 */
@Composable
fun CheckBoxWithPromoAgreement(
    isChecked: Boolean,
    onCheckBoxClicked: () -> Unit,
    modifier: Modifier = Modifier,
    checkBoxModifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered so the same interaction source survives recomposition; a new one each time
        // would lose the in-progress press state and its ripple.
        val source = remember { MutableInteractionSource() }
        // A 24 dp ripple; Color.Unspecified leaves its color to the ripple's default.
        val indication = ripple(
            radius = 24.dp,
            color = Color.Unspecified,
        )
        Box(
            modifier = Modifier.clickable(
                interactionSource = source,
                indication = indication,
                onClick = onCheckBoxClicked,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // With onCheckedChange = null the Checkbox itself takes no clicks, so taps land only
            // on the enclosing Box's clickable, and isChecked changes only if the caller updates
            // it.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                modifier = checkBoxModifier,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colors.primary,
                    checkmarkColor = MaterialTheme.colors.background,
                ),
            )
        }

        // Keeps a 10 dp gap between checkbox and text.
        HorizontalSpacer(10.dp)

        // The Row's Alignment.Top keeps the checkbox level with the top of this text when it wraps
        // to several lines.
        Text(
            text = stringResource(id = R.string.dranevik_common_terms_promotion_receive),
            color = MaterialTheme.colors.onBackground,
            fontSize = fontSize,
        )
    }
}

@Preview
@Composable
private fun PreviewAgreementView() {
    CheckBoxWithPromoAgreement(
        isChecked = false,
        onCheckBoxClicked = {},
    )
}
