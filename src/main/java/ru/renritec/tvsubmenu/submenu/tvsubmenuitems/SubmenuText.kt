/*
 * Renders a submenu label whose color and size follow the active flag: white at 20 sp when active,
 * grey20 at 16 sp otherwise.
 */
package ru.renritec.tvsubmenu.submenu.tvsubmenuitems

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor

@Composable
internal fun SubmenuText(
    modifier: Modifier = Modifier,
    text: String,
    active: Boolean
) {
    // Toggling active changes the font size, so the text's measured size changes with focus.
    Text(
        text = text,
        modifier = modifier,
        color = if (active) {
            RenritecColor.white
        } else {
            RenritecColor.grey20
        },
        fontSize = if (active) 20.sp else 16.sp
    )
}
