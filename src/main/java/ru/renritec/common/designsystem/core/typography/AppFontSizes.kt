/*
 * Holds the design system's text sizes as scaled-pixel constants from 10 to 40 sp; @Immutable
 * tells Compose reads are stable.
 */
package ru.renritec.common.designsystem.core.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.sp

@Immutable
data object AppFontSizes {
    val fontSize10 = 10.sp
    val fontSize12 = 12.sp
    val fontSize14 = 14.sp
    val fontSize16 = 16.sp
    val fontSize18 = 18.sp
    val fontSize20 = 20.sp
    val fontSize22 = 22.sp
    val fontSize24 = 24.sp
    val fontSize28 = 28.sp
    val fontSize40 = 40.sp
}
