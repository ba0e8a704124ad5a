/*
 * Fills in the Renritec look for a live label (a red dot icon, 12 sp normal-weight text and a 6 dp
 * gap between icon and text) and hands the call on to LiveLabel. The caller's LiveLabelViewModel
 * is passed through unchanged, so all state and visibility handling stays inside LiveLabel.
 */
package ru.renritec.player.ui.livelabel.renritec

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.livelabel.common.LiveLabel
import ru.renritec.player.ui.livelabel.common.LiveLabelViewModel

/**
 * Applies the Renritec defaults and forwards everything to LiveLabel. The default text comes from a
 * string resource resolved during composition, so it follows the current locale.
 */
@Composable
fun RenritecLiveLabel(
    modifier: Modifier = Modifier,
    viewModel: LiveLabelViewModel,
    text: String = stringResource(id = R.string.renritec_default_live_label_text),
    textAdditionalModifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 0.16.em,
    @DrawableRes iconResId: Int? = R.drawable.ic_renritec_live_label_dot_red,
    iconContentDescription: String? = null,
    paddingBetweenIconAndText: Dp = 6.dp,
) {
    // Each argument is passed by name one to one. A new parameter added to this function has no
    // effect unless it is also forwarded in this call.
    LiveLabel(
        modifier = modifier,
        viewModel = viewModel,
        text = text,
        textAdditionalModifier = textAdditionalModifier,
        textColor = textColor,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        iconResId = iconResId,
        iconContentDescription = iconContentDescription,
        paddingBetweenIconAndText = paddingBetweenIconAndText,
    )
}
