/*
 * Holds the look of a simple action button: its label text style and placement, button size, and a
 * default and a focused value for background color, border width and border color. Instances are
 * immutable, and all ten settings come from the constructor. Equality, hashing and the string form
 * are written by hand over those same ten properties, so two styles built with the same arguments
 * compare equal and hash alike.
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
 * By default the label is white, 13 sp, centered and placed above the button. The background is
 * white at 20% alpha when unfocused and solid white when focused. The border is 0 dp wide and
 * transparent when unfocused, so no outline shows until focus brings the 3 dp white one.
 */
public class SimpleActionButtonStyle(
    public val labelTextStyle: TextStyle = TextStyle.Default.copy(
        color = RenritecColor.white,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        letterSpacing = 0.01.em,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    ),
    public val labelBottomPadding: Dp = 10.dp,
    public val buttonSize: Dp = 36.dp,
    public val buttonBackgroundColorDefault: Color = RenritecColor.white.copy(alpha = 0.2f),
    public val buttonBackgroundColorFocused: Color = RenritecColor.white,
    public val borderWidthDefault: Dp = 0.dp,
    public val borderWidthFocused: Dp = 3.dp,
    public val borderColorDefault: Color = Color.Transparent,
    public val borderColorFocused: Color = RenritecColor.white,
    public val labelPosition: LabelTextPosition = LabelTextPosition.ABOVE,
) {
    /**
     * Checks every property in declaration order and returns false at the first one that differs.
     * A null or foreign-typed argument fails the type check and yields false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleActionButtonStyle) return false

        if (labelTextStyle != other.labelTextStyle) return false
        if (labelBottomPadding != other.labelBottomPadding) return false
        if (buttonSize != other.buttonSize) return false
        if (buttonBackgroundColorDefault != other.buttonBackgroundColorDefault) return false
        if (buttonBackgroundColorFocused != other.buttonBackgroundColorFocused) return false
        if (borderWidthDefault != other.borderWidthDefault) return false
        if (borderWidthFocused != other.borderWidthFocused) return false
        if (borderColorDefault != other.borderColorDefault) return false
        if (borderColorFocused != other.borderColorFocused) return false
        if (labelPosition != other.labelPosition) return false

        return true
    }

    /**
     * Folds the same ten properties as equals, in the same order, with the 31 multiplier, so
     * styles that are equal get equal hashes. A property added to one method must be added to the
     * other as well.
     */
    override fun hashCode(): Int {
        var result = labelTextStyle.hashCode()
        result = 31 * result + labelBottomPadding.hashCode()
        result = 31 * result + buttonSize.hashCode()
        result = 31 * result + buttonBackgroundColorDefault.hashCode()
        result = 31 * result + buttonBackgroundColorFocused.hashCode()
        result = 31 * result + borderWidthDefault.hashCode()
        result = 31 * result + borderWidthFocused.hashCode()
        result = 31 * result + borderColorDefault.hashCode()
        result = 31 * result + borderColorFocused.hashCode()
        result = 31 * result + labelPosition.hashCode()
        return result
    }

    /**
     * Prints every property in declaration order inside the class name's parentheses.
     */
    override fun toString(): String {
        return "SimpleActionButtonStyle(" +
                "labelTextStyle=$labelTextStyle" +
                ", labelBottomPadding=$labelBottomPadding" +
                ", buttonSize=$buttonSize" +
                ", buttonBackgroundColorDefault=$buttonBackgroundColorDefault" +
                ", buttonBackgroundColorFocused=$buttonBackgroundColorFocused" +
                ", borderWidthDefault=$borderWidthDefault" +
                ", borderWidthFocused=$borderWidthFocused" +
                ", borderColorDefault=$borderColorDefault" +
                ", borderColorFocused=$borderColorFocused" +
                ", labelPosition=$labelPosition" +
                ")"
    }
}
