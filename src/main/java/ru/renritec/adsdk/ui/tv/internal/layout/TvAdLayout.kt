/*
 * Arranges the caller's four slot composables inside one Box, handing each slot a Modifier that
 * positions it. Children are drawn in order, so later slots draw over earlier ones where they
 * overlap.
 */
package ru.renritec.adsdk.ui.tv.internal.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import ru.renritec.adsdk.ui.common.appium.appiumTag
import ru.renritec.adsdk.ui.tv.internal.viewgroup.BottomViewGroup

/**
 * Ad surface layout for TV.
 *
 * Places the slots in this order:
 * - end-aligned content, raised above the bottom,
 * - bottom row, split into left and right content,
 * - bottom, entire width.
 *
 * The surface and the bottom slots can't take focus.
 */
@Composable
public fun TvAdLayout(
    modifier: Modifier = Modifier,
    endContent: @Composable (Modifier) -> Unit = {},
    bottomLeftContent: @Composable (Modifier) -> Unit = {},
    bottomRightContent: @Composable (Modifier) -> Unit = {},
    bottomContent: @Composable (Modifier) -> Unit = {},
) {
    // The TopStart default applies only to children without their own align, and every slot here
    // sets one.
    Box(
        modifier = modifier
            .appiumTag("ad_surface")
            .focusProperties { canFocus = false },
        contentAlignment = Alignment.TopStart,
    ) {
        // This is the only slot not given canFocus = false, so its focus depends on its own
        // content.
        endContent(
            Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 144.dp),
        )

        // BottomViewGroup's modifier for each side gets canFocus = false appended before it
        // reaches the caller's slot.
        BottomViewGroup(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .focusProperties { canFocus = false },
            leadingContent = { modifier ->
                bottomLeftContent(modifier.focusProperties { canFocus = false })
            },
            trailingContent = { modifier ->
                bottomRightContent(modifier.focusProperties { canFocus = false })
            },
        )

        // Drawn last, this full-width slot sits over the bottom row where both share the bottom
        // edge.
        bottomContent(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .focusProperties { canFocus = false },
        )
    }
}
