/*
 * Builds the selectable subtitle entries for a submenu from the player's current tracks. Invoking
 * it first checks that a video or audio group is present. If none is, it returns an empty list,
 * and callers treat that as nothing to show. Otherwise each subtitle offered by the track selector
 * plugin becomes a selectable item whose value is the track itself.
 */
package ru.renritec.player.plugin.renritec.subselector.domain.usecases

import androidx.annotation.StringRes
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.tv.subtitlesselector.R

class CreatePlayerSubtitlesSubmenuItemsUseCase(
    private val player: MediaSessionPlayer,
    private val resourcesProvider: ResourcesProvider
) : () -> List<SubmenuItem> {

    /**
     * Resolved on every access instead of cached, so it reflects the player's current plugins.
     * Throws IllegalStateException when none is attached, which invoke can reach only after tracks
     * are ready.
     */
    private val trackSelectorPlugin: RenritecPlayerTrackSelectorPluginForClient
        get() = player.plugins.filterIsInstance<RenritecPlayerTrackSelectorPluginForClient>().firstOrNull()
            ?: throw IllegalStateException("${RenritecPlayerTrackSelectorPluginForClient::class.java} plugin not attached to the player")

    override fun invoke(): List<SubmenuItem> {
        return if (tracksAreReady()) {
            getSubtitleItem()
        } else {
            emptyList()
        }
    }

    // Tracks are considered ready once a video or audio group is present.
    private fun tracksAreReady(): Boolean {
        val tracks = player.currentTracks
        return if (tracks.groups.isEmpty()) {
            false
        } else {
            tracks.groups.any { it.type == PlayerTrack.Type.Video.media3Type || it.type == PlayerTrack.Type.Audio.media3Type }
        }
    }

    fun getSubtitleItem(): List<SubmenuItem> {
        // The disable entry gets a localized label in place of its own, and a null label on other
        // tracks becomes an empty string.
        return trackSelectorPlugin.selectableSubtitles.map {
            SubmenuItem.Selectable(
                text = if (!it.isSubtitlesDisableTrack) it.label.orEmpty() else getString(R.string.subtitles_disabled),
                selected = it.isTrackSelected,
                value = it
            )
        }
    }
    private fun getString(@StringRes resId: Int): String = resourcesProvider.getString(resId)
}
