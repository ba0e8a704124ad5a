/*
 * Extension members on OutlinedTextFieldStyle supply the shape, text styles, colours and border
 * widths for outlined text fields. The label and error styles come from the current MaterialTheme
 * typography and are composable, so they must be read during composition. The shape and both
 * border thicknesses are fixed values that do not depend on the theme.
 */
package ru.renritec.uikit.kids.styles

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * Each read builds a new RoundedCornerShape with a 15 dp radius on every corner.
 */
val OutlinedTextFieldStyle.shape: RoundedCornerShape
    get() = RoundedCornerShape(15.dp)

/**
 * Labels use the theme's subtitle2 style, while errors below use overline.
 */
@Composable
fun OutlinedTextFieldStyle.labelStyle(): TextStyle {
    return MaterialTheme.typography.subtitle2
}

@Composable
fun OutlinedTextFieldStyle.errorStyle(): TextStyle {
    return MaterialTheme.typography.overline
}

/**
 * Most colours are fixed RenritecColor values and ignore the active theme. Only the trailing icons
 * follow extendedColors. Every error state uses red.
 */
@Composable
fun OutlinedTextFieldStyle.colors(): TextFieldColors {
    return TextFieldDefaults.outlinedTextFieldColors(
        textColor = RenritecColor.grayBlue100,
        backgroundColor = RenritecColor.white,
        cursorColor = RenritecColor.grayBlue100,
        errorCursorColor = RenritecColor.red,
        focusedBorderColor = RenritecColor.cerulean,
        unfocusedBorderColor = RenritecColor.grayBlue30,
        errorBorderColor = RenritecColor.red,
        trailingIconColor = MaterialTheme.extendedColors.tintOnSurface,
        errorTrailingIconColor = MaterialTheme.extendedColors.tintOnSurface,
        focusedLabelColor = RenritecColor.grayBlue100,
        unfocusedLabelColor = RenritecColor.grayBlue70,
        errorLabelColor = RenritecColor.red,
        placeholderColor = RenritecColor.grayBlue70
    )
}

/**
 * Focused and unfocused thicknesses are both 2 dp. Any visible difference between the two states
 * therefore comes from the border colours in colors(): cerulean when focused, grayBlue30 when not.
 */
val OutlinedTextFieldStyle.focusedBorderThickness: Dp
    get() = 2.dp

val OutlinedTextFieldStyle.unfocusedBorderThickness: Dp
    get() = 2.dp
