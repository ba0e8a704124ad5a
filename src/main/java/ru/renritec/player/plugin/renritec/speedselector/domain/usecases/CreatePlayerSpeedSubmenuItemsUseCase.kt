/*
 * Builds the selectable playback speed entries for a submenu. Calling the instance first checks
 * that the player's current tracks contain a video or audio group. Only then does it map the
 * regular available speeds to items. The item whose speed equals the speed plugin's current speed
 * is marked selected, and each item carries the speed object itself as its value.
 */
package ru.renritec.player.plugin.renritec.speedselector.domain.usecases

import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin.PlaybackSpeed
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.tv.speedselector.R

/**
 * Класс UseCase для создания списка пунктов меню скоростей видео.
 */
class CreatePlayerSpeedSubmenuItemsUseCase(
    private val player: MediaSessionPlayer,
    private val resourcesProvider: ResourcesProvider
) : () -> List<SubmenuItem> {

    /**
     * Looked up on every access rather than cached; throws IllegalStateException when no
     * RenritecPlaybackSpeedPluginForClient is attached to the player.
     */
    val playbackSpeedPlugin: RenritecPlaybackSpeedPluginForClient
        get() {
            // Takes the first plugin of the matching type; the safe cast turns a miss into null,
            // so checkNotNull reports the missing class by name.
            val plugin = player.plugins.firstOrNull { it is RenritecPlaybackSpeedPluginForClient } as? RenritecPlaybackSpeedPluginForClient
            return checkNotNull(plugin) {
                "${RenritecPlaybackSpeedPluginForClient::class.java} plugin not attached to the player"
            }
        }

    override fun invoke(): List<SubmenuItem> {
        // With no usable tracks the result is empty and the speed plugin is never looked up, so a
        // missing plugin cannot throw on this path.
        return if (tracksAreReady()) {
            getSpeedItems()
        } else {
            emptyList()
        }
    }

    /**
     * Метод, проверяющий готовность треков списка.
     */
    private fun tracksAreReady(): Boolean {
        val hasTracks = player.currentTracks.groups

        // An empty group list means nothing is loaded yet, so the menu is withheld.
        return if (hasTracks.isEmpty()) {
            false
        } else {
            hasTracks.any {
                // Groups are matched by their media3 track type; a single video or audio group is
                // enough, while groups of any other type do not count.
                it.type == PlayerTrack.Type.Video.media3Type || it.type == PlayerTrack.Type.Audio.media3Type
            }
        }
    }

    /**
     * Метод, формирующий список скоростей видео.
     */
    fun getSpeedItems(): List<SubmenuItem.Selectable> {
        // Items keep the order of regularAvailableSpeeds, and the plugin getter runs once per
        // item.
        return PlaybackSpeed.regularAvailableSpeeds.map {
            SubmenuItem.Selectable(
                text = if (it.value == PlaybackSpeed.SPEED_DEFAULT.value) {
                    resourcesProvider.getString(R.string.speed_normal)
                } else {
                    it.value.toString() + "x"
                },
                selected = it == playbackSpeedPlugin.getCurrentSpeed(),
                value = it,
            )
        }
    }
}
