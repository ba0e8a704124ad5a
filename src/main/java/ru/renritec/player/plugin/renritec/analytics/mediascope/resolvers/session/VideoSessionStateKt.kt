@file:JvmName("VideoSessionStateKt")

package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session

import androidx.media3.common.Player

/**
 * [Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT] не проверяем,
 * так как если запущено закольцованное видео, то не надо заново его
 * показывать/включать.
 */
fun isReasonSuitableForStop(reason: Int): Boolean {
    // Any reason not listed, REPEAT included, returns false and never stops a session.
    return when (reason) {
        Player.MEDIA_ITEM_TRANSITION_REASON_SEEK,
        Player.MEDIA_ITEM_TRANSITION_REASON_AUTO,
        Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED -> {
            true
        }

        else -> false
    }
}
