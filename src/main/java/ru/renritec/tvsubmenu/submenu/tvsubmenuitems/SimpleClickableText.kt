/*
 * Draws a 50dp-tall focusable submenu row that holds only text, with no icon and no spacer. A
 * remembered interaction source reports focus, which is passed to the text as its active flag. A
 * click passes the item back to the caller.
 */
package ru.renritec.tvsubmenu.submenu.tvsubmenuitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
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

@Composable
fun SimpleClickableText(
    item: SubmenuItem.SimpleClickableText,
    focusRequester: FocusRequester,
    onClick: ((SubmenuItem.SimpleClickableText) -> Unit)?
) {
    // Remembering the source keeps the focus state stable while the row recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The modifier chain matches the other row types: the requester before clickable, no
    // indication, and 25dp side padding outside the clickable area. A null onClick makes clicks do
    // nothing.
    Box(
        contentAlignment = Alignment.TopStart,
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
        // align(CenterStart) overrides the box's TopStart, so the text is vertically centred in
        // the 50dp row. It starts right at the padding edge.
        SubmenuText(
            text = item.text,
            active = isFocused,
            modifier = Modifier.align(Alignment.CenterStart)
        )
    }
}
