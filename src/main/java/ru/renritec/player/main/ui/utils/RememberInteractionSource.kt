// Written from its callers (SeekControls, RenritecPlayerControls): an interaction source kept across compositions
// whose every interaction (press, drag, focus) is handed to [onInteraction].
package ru.renritec.player.main.ui.utils

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun rememberInteractionSource(onInteraction: (Interaction) -> Unit): MutableInteractionSource {
    val source = remember { MutableInteractionSource() }
    val callback = rememberUpdatedState(onInteraction)
    LaunchedEffect(source) { source.interactions.collect { callback.value(it) } }
    return source
}
