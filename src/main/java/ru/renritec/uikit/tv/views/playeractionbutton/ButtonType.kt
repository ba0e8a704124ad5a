/*
 * Models the kinds of content an action button can show: an icon with optional text, text only, or
 * an image loaded from a URL with optional error and placeholder drawables. Each variant is a data
 * class implementing the marker interface, so variants compare by value.
 */
package ru.renritec.uikit.tv.views.playeractionbutton

import androidx.annotation.DrawableRes

interface ButtonType {
    data class IconWithText(
        val text: String? = null,
        @DrawableRes val iconResId: Int,
        val withTint: Boolean = true,
        val style: IconWithTextActionButtonStyle = IconWithTextActionButtonStyleDefault,
    ) : ButtonType
    data class Text(
        val text: String,
        val style: TextActionButtonStyle = TextActionButtonStyleDefault,
    ) : ButtonType

    data class Image(
        val url: String,
        @DrawableRes val errorIconResId: Int? = null,
        @DrawableRes val placeholderIconResId: Int? = null
    ) : ButtonType
}
