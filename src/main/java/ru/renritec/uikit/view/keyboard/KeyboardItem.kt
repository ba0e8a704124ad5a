/*
 * Closed set of keyboard keys: a digit, a blank, or a clear key holding a drawable.
 */
package ru.renritec.uikit.view.keyboard

import androidx.annotation.DrawableRes

sealed class KeyboardItem {
    data class Num(val num: Int) : KeyboardItem()
    object Empty : KeyboardItem()
    data class Clear(@DrawableRes private val resId: Int) : KeyboardItem()
}
