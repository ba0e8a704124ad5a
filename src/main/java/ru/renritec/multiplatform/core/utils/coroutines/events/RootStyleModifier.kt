// A dialog root's style applied as a modifier; written from its caller (DefaultCastDiscoveryDialog's root modifier).
package ru.renritec.multiplatform.core.utils.coroutines.events

import androidx.compose.ui.Modifier

/** How a dialog lays out its root: [apply] returns the modifier with the style added. */
fun interface RootStyle {
    fun apply(modifier: Modifier): Modifier
}

fun Modifier.applyRootStyle(style: RootStyle): Modifier = style.apply(this)
