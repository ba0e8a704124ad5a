/*
 * Describes a text-only action button: a text style, horizontal padding, and a pair of content
 * colors picked by focus state. Equality, hashing and the string form are written by hand over the
 * four properties.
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

/**
 * The default text style sets no color of its own, and the visible colors are held separately in
 * colorDefault and colorFocused.
 */
public class TextActionButtonStyle(
    public val textStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        letterSpacing = 0.01.em,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    ),
    public val horizontalPadding: Dp = 2.dp,
    public val colorDefault: Color = RenritecColor.white,
    public val colorFocused: Color = RenritecColor.mainBlack,
) {
    /**
     * With the defaults, a focused button yields mainBlack and an unfocused one yields white.
     */
    public fun getContentColor(isFocused: Boolean): Color =
        if (isFocused) colorFocused else colorDefault

    /**
     * Compares all four properties, returning false at the first mismatch or when the argument is
     * null or not this type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextActionButtonStyle) return false

        if (textStyle != other.textStyle) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (colorDefault != other.colorDefault) return false
        if (colorFocused != other.colorFocused) return false

        return true
    }

    /**
     * Hashes the same four properties, in equals' order, with the 31 multiplier, keeping equal
     * styles at equal hashes.
     */
    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + colorDefault.hashCode()
        result = 31 * result + colorFocused.hashCode()
        return result
    }

    /**
     * Lists all four properties in declaration order.
     */
    override fun toString(): String {
        return "TextActionButtonStyle(" +
                "textStyle=$textStyle" +
                ", horizontalPadding=$horizontalPadding" +
                ", colorDefault=$colorDefault" +
                ", colorFocused=$colorFocused" +
                ")"
    }
}
