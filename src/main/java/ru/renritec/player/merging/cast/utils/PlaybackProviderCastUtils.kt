/*
 * Extension checks for whether the current player is the one tagged "CAST_PLAYER" and has reached
 * the Initialized state.
 */
package ru.renritec.player.merging.cast.utils

import ru.renritec.player.core.PlaybackProvider

fun PlaybackProvider.PlayerInfo.isCasting(): Boolean {
    return this.tag == "CAST_PLAYER" && playerState == PlaybackProvider.PlayerInfo.PlayerState.Initialized
}

fun PlaybackProvider.isCasting(): Boolean {
    return this.currentPlayerInfo.value?.isCasting() == true
}
