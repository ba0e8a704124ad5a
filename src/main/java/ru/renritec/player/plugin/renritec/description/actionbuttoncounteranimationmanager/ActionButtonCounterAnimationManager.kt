// Keeps the videos whose action button counters may animate; written from its caller RenritecShortsContentProviderPluginForClient.
package ru.renritec.player.plugin.renritec.description.actionbuttoncounteranimationmanager

import java.util.concurrent.ConcurrentHashMap

/** The ids of the videos loaded into the player, whose action button counters animate their changes. */
class ActionButtonCounterAnimationManager {

    private val videoIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Registers a loaded video; adding the same id again changes nothing. */
    fun addVideo(videoId: String) {
        videoIds.add(videoId)
    }
}
