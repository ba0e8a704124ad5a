/*
 * Holds the text style, spacing, icon size and the two content colors for an icon-with-text action
 * button. getContentColor picks a color from the focus state. Hand-written equals, hashCode and
 * toString give the class value semantics like a data class.
 */
package ru.renritec.uikit.tv.views.playeractionbutton

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily

class IconWithTextActionButtonStyle(
    val textStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        letterSpacing = 0.01.em,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    ),
    val horizontalPadding: Dp = 8.dp,
    val iconPadding: Dp = 6.dp,
    val iconSize: Dp = 20.dp,
    val colorDefault: Color = RenritecColor.white,
    val colorFocused: Color = RenritecColor.mainBlack,
) {
    /**
     * Focused buttons use colorFocused (mainBlack by default); unfocused ones use colorDefault
     * (white by default).
     */
    fun getContentColor(isFocused: Boolean): Color {
        return if (isFocused) colorFocused else colorDefault
    }

    /**
     * Two styles are equal only when all six properties match; identity short-circuits first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconWithTextActionButtonStyle) return false

        if (textStyle != other.textStyle) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (iconPadding != other.iconPadding) return false
        if (iconSize != other.iconSize) return false
        if (colorDefault != other.colorDefault) return false
        if (colorFocused != other.colorFocused) return false

        return true
    }

    /**
     * Combines the same six properties in the same order as equals, multiplying by 31 at each
     * step, so equal styles always hash equally.
     */
    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + iconPadding.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + colorDefault.hashCode()
        result = 31 * result + colorFocused.hashCode()
        return result
    }

    /**
     * Lists every property by name, in the same order as the constructor.
     */
    override fun toString(): String {
        return "IconWithTextActionButtonStyle(" +
                "textStyle=$textStyle, " +
                "horizontalPadding=$horizontalPadding, " +
                "iconPadding=$iconPadding, " +
                "iconSize=$iconSize, " +
                "colorDefault=$colorDefault, " +
                "colorFocused=$colorFocused" +
                ")"
    }
}
