/*
 * Spacing sets that KidsTheme chooses between: smallSpacing for screens up to 360 dp wide, and
 * sw360Spacing for wider ones.
 */
package ru.renritec.uikit.kids.theme

import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.Spacing

/**
 * Slot names do not fix the sizes here; for example, separation48 is 20.dp.
 */
internal val smallSpacing: Spacing = Spacing(
    separation8 = 8.dp,
    separation12 = 12.dp,
    separation16 = 16.dp,
    screenSide = 20.dp,
    separation24 = 24.dp,
    separation32 = 24.dp,
    screenInner = 8.dp,
    separation48 = 20.dp,
    separation56 = 12.dp,
    separation64 = 8.dp,
)

/**
 * Any slot left out takes the default from the Spacing constructor.
 */
internal val sw360Spacing: Spacing = Spacing(
    separation8 = 12.dp,
    screenSide = 24.dp,
    separation32 = 32.dp,
    separation12 = 24.dp,
    separation24 = 32.dp,
)
