/*
 * Draws a 20 dp submenu icon from a drawable resource. It is tinted white when active and grey20
 * otherwise, and has no content description.
 */
package ru.renritec.tvsubmenu.submenu.tvsubmenuitems

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

@Composable
internal fun SubmenuIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    active: Boolean
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(20.dp),
        tint = if (active) {
            RenritecColor.white
        } else {
            RenritecColor.grey20
        }
    )
}
