/*
 * Draws one 50dp-tall focusable submenu row for an option that can be selected: a check-mark icon,
 * a 12dp gap, then the option text. Focus from a remembered interaction source sets the active
 * flag on both the icon and the text. A click returns the whole item to the caller, so the caller
 * decides what selection changes; this row only reflects item.selected.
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.tvsubmenu.R
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun Selectable(
    item: SubmenuItem.Selectable,
    focusRequester: FocusRequester,
    onClick: ((SubmenuItem.Selectable) -> Unit)?
) {
    // Kept across recompositions so collectIsFocusedAsState keeps watching the same focus
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Horizontal padding comes before clickable and fillMaxWidth, so the clickable area is the
    // parent width less 25dp on each side. With indication null, no press or focus highlight is
    // drawn beyond the active flags. If onClick is null, the row can still take focus and clicks
    // are ignored.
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
                    onClick?.invoke(item)
                }
            )
            .fillMaxWidth()
    ) {
        // The check mark is hidden, not removed, so unselected rows keep the same text offset
        SubmenuIcon(
            modifier = Modifier.alpha(if (item.selected) 1f else 0f),
            iconRes = R.drawable.ic_checked,
            active = isFocused,
        )

        HorizontalSpacer(12.dp)

        // The text takes the remaining row width, so with selected true or false it always starts
        // at the same offset: the icon width plus 12dp.
        SubmenuText(
            text = item.text,
            active = isFocused,
            modifier = Modifier.weight(1f),
        )
    }

}
