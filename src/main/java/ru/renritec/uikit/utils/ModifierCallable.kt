/*
 * Passes the receiver modifier together with the non-null value into ifNotNull's block.
 */
package ru.renritec.uikit.utils

import androidx.compose.ui.Modifier

data class ModifierCallable<T>(
    val localModifier: Modifier,
    val value: T,
)
