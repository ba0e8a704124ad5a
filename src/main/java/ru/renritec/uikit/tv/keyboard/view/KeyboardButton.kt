/*
 * Draws one key of the TV keyboard and tracks its focus through one interaction source. The focus
 * state chooses the colours, reports focus upward and decides what a press does. The caller's
 * last-focused flag moves focus back to this key.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey
import ru.renritec.uikit.tv.keyboard.utils.handleCaseMode

/**
 * One key of the TV keyboard: its icon, or its text in the case [isUppercase] asks for. The key
 * that was focused last ([isFocused]) takes the focus back when it is drawn; gaining focus is
 * reported through [onFocused] and a press through [onKeyPress].
 */
@Composable
internal fun KeyboardButton(
    modifier: Modifier = Modifier,
    key: Key,
    isFocused: Boolean,
    isUppercase: Boolean,
    isEnabled: Boolean,
    contentPadding: PaddingValues,
    onFocused: ((Key) -> Unit)? = null,
    onKeyPress: (Key) -> Unit,
) {
    // Focusable and clickable share this source, so the focus read below is the same one the click
    // and the colours use.
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // Keyed on focused, so onFocused fires once each time the key gains focus, not on every
    // recomposition.
    LaunchedEffect(focused) { if (focused) onFocused?.invoke(key) }
    // Runs when isFocused changes and on first composition. A disabled key never takes focus, even
    // when it is the last one focused. The requester is attached by the modifier below in the same
    // composition, before this effect runs.
    LaunchedEffect(isFocused) { if (isFocused && isEnabled) focusRequester.requestFocus() }
    Box(
        modifier = modifier
            .background(if (focused) RenritecColor.white else RenritecColor.grey80, RoundedCornerShape(4.dp))
            .focusRequester(focusRequester)
            .focusable(isEnabled, interaction)
            .clickable(enabled = isEnabled, interactionSource = interaction, indication = null) { onKeyPress(key) }
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // A UtilityKey with an icon draws the icon, and its text becomes the content description.
        // Any other key draws text.
        val icon = (key as? UtilityKey)?.iconRes
        if (icon != null) {
            Image(painter = painterResource(icon), contentDescription = key.text)
        } else {
            // A UtilityKey's label is shown as it is, so the uppercase state never changes it.
            // Letters go through handleCaseMode.
            Text(
                text = if (key is UtilityKey) key.text else key.handleCaseMode(isUppercase),
                color = if (focused) Color.Black else RenritecColor.white,
                fontSize = 16.sp,
            )
        }
    }
}
