package ru.renritec.common.designsystem.main.components.button.variations

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

/** Part W: what a button shows beside or instead of its title: an icon or the caller's content. */
sealed interface AppButtonOtherContentType {

    /** A vector icon, tinted and sized by the button. */
    data class Icon(@DrawableRes val iconResId: Int) : AppButtonOtherContentType

    /** The caller's own composable, drawn as it is. */
    data class Container(val content: @Composable () -> Unit) : AppButtonOtherContentType
}
