/*
 * Gives back the callback currently held in a Compose State.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.runtime.State

internal fun onNextStateOf(state: State<() -> Unit>) = state.value
