/*
 * Defines two Material Typography sets, a smaller one and a larger one, which differ only in font
 * sizes and line heights; every style in both uses FontFamily.opensansFontFamily, and each slot
 * has the same weight in both sets (Bold for h2, h3 and button, SemiBold for h5, h6 and body1,
 * Normal for the rest). Neither set passes h1, so h1 keeps the Material constructor's default
 * style rather than this font family. Both values are internal, so only code in this module can
 * pick between them.
 */
package ru.renritec.uikit.kids.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Smaller set: line height is font size plus 4sp in every slot except overline, which gets only
 * 2sp (10sp text, 12sp line), so changing its size needs its line height set by hand. subtitle1
 * and subtitle2 are identical here (16sp Normal), as are body2 and caption (12sp Normal), so Text
 * using either style of a pair renders the same. Button letter spacing is 0.05em, which at 16sp
 * works out to 0.8sp.
 */
internal val smallTypography = Typography(
    h2 = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 32.sp
    ),
    h3 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 26.sp
    ),
    h4 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 22.sp
    ),
    h5 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 20.sp
    ),
    h6 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 20.sp
    ),
    subtitle2 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 20.sp
    ),
    body1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    button = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        letterSpacing = 0.05.em,
        lineHeight = 20.sp
    ),
    caption = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    overline = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 12.sp
    ),
)

/**
 * Larger set: here every slot, overline included, uses line height equal to font size plus 4sp. h6
 * and body2 keep the same 12sp sizes as the smaller set; every other slot grows, for example h2
 * from 28sp to 36sp. Unlike the smaller set, subtitle1 (22sp) and subtitle2 (18sp) now differ. The
 * 0.05em button spacing scales with the larger 18sp size to 0.9sp.
 */
internal val sw360Typography = Typography(
    h2 = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 40.sp
    ),
    h3 = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 32.sp
    ),
    h4 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 26.sp
    ),
    h5 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 22.sp
    ),
    h6 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    subtitle1 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 26.sp
    ),
    subtitle2 = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 22.sp
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 20.sp
    ),
    body2 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
    button = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.opensansFontFamily,
        letterSpacing = 0.05.em,
        lineHeight = 22.sp
    ),
    caption = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 20.sp
    ),
    overline = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.opensansFontFamily,
        lineHeight = 16.sp
    ),
)
