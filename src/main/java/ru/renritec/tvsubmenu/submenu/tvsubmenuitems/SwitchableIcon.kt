/*
 * Builds one focusable submenu row with an icon and a label, each picked by the item's enabled
 * flag and highlighted while the row holds focus. A single interaction source feeds clickable and
 * the focus state, so the same focus drives SubmenuIcon and SubmenuText. A click hands the item
 * back to the caller, and the row never changes item.enabled itself.
 */
package ru.renritec.tvsubmenu.submenu.tvsubmenuitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
internal fun SwitchableIcon(
    item: SubmenuItem.SwitchableIcon,
    focusRequester: FocusRequester,
    onClick: ((SubmenuItem.SwitchableIcon) -> Unit)?
) {
    // Remembered so the same source survives recomposition and the collected focus state is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Row(
        Modifier
            .height(50.dp)
            .padding(horizontal = 25.dp)
            .focusRequester(focusRequester)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick?.invoke(item) }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubmenuIcon(
            iconRes = if (item.enabled) {
                item.iconEnabled
            } else {
                item.iconDisabled
            },
            active = isFocused

        )

        HorizontalSpacer(width = 12.dp)

        SubmenuText(
            modifier = Modifier.weight(1f),
            text = if (item.enabled) {
                item.textEnabled
            } else {
                item.textDisabled
            },
            active = isFocused
        )
    }
}
