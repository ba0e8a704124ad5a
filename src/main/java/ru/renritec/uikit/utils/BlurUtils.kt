/*
 * Conditionally blurs a Compose element, chaining a blur of the given radius (10 dp by default)
 * only when the flag is set.
 */
package ru.renritec.uikit.utils

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.blurIfNeeded(
    isApplyBlur: Boolean,
    blurRadius: Dp = 10.dp,
): Modifier {
    return if (isApplyBlur) {
        this.blur(blurRadius)
    } else {
        // Returning the receiver leaves the modifier chain unchanged.
        this
    }
}
