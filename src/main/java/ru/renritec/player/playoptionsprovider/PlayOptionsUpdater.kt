/*
 * Extension that copies PlayOptions with new watching-time and session values.
 */
package ru.renritec.player.playoptionsprovider

import kotlinx.serialization.KSerializer
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * Модернизатор опций плеера.
 */
internal object PlayOptionsUpdater {

    /**
     * Every variant gets totalWatchingTime, but only Stub takes sessionId. For Video and Failed,
     * the sessionId argument is ignored.
     */
    fun PlayOptions.copyWithValues(
        totalWatchingTime: Int,
        sessionId: String,
    ) = when (this) {
        is PlayOptions.Video -> this.copy(
            totalWatchingTime = totalWatchingTime
        )
        is PlayOptions.Failed -> this.copy(
            totalWatchingTime = totalWatchingTime,
        )
        is PlayOptions.Stub -> this.copy(
            sessionId = sessionId,
            totalWatchingTime = totalWatchingTime,
        )
    }


    fun serializer(): KSerializer<PlayOptions> = PlayOptionsSerializer
}
