/*
 * Draws the viju_button drawable in its own colours, because Color.Unspecified turns tinting off.
 * The null contentDescription marks the icon as decorative for accessibility services.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.moresubscriptions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.renritec.tv.feature.paidsubscriptions.R

@Composable
internal fun VijuButtonIcon() {
    Icon(
        painter = painterResource(id = R.drawable.viju_button),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}
