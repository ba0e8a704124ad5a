/*
 * Draws one 50dp-tall focusable submenu row for a menu entry: an icon, a 12dp gap, then text.
 * Focus is tracked through a remembered interaction source and passed to the icon and the text as
 * their active flag. A click hands the entry's submenu to the caller.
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
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun Menu(
    item: SubmenuItem.Menu,
    focusRequester: FocusRequester,
    onClick: ((Submenu) -> Unit)?
) {
    // Remembered so the same source survives recomposition, which keeps the focus state read on
    // the next line.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The focusRequester sits before clickable so it reaches the focus target that clickable adds.
    // Because indication is null, focus is shown only through the active flags. A null onClick
    // leaves the row focusable but doing nothing.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 25.dp)
            .focusRequester(focusRequester)
            .clickable(
                interactionSource = interactionSource,
                indication = null,

                onClick = {
                    onClick?.invoke(item.submenu)
                }
            )
            .fillMaxWidth()
    ) {

        SubmenuIcon(iconRes = item.icon, active = isFocused)

        HorizontalSpacer(12.dp)

        // weight(1f) gives the text all the width left after the icon and the 12dp spacer.
        SubmenuText(text = item.text, active = isFocused, modifier = Modifier.weight(1f))
    }
}
