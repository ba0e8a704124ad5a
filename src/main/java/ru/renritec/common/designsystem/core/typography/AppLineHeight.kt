/*
 * Defines the design system's line heights as scaled-pixel constants: 12 to 36 sp in 4 sp steps,
 * plus 48 sp.
 */
package ru.renritec.common.designsystem.core.typography

import androidx.compose.ui.unit.sp

data object AppLineHeight {
    val lineHeight12 = 12.sp
    val lineHeight16 = 16.sp
    val lineHeight20 = 20.sp
    val lineHeight24 = 24.sp
    val lineHeight28 = 28.sp
    val lineHeight32 = 32.sp
    val lineHeight36 = 36.sp
    val lineHeight48 = 48.sp
}
