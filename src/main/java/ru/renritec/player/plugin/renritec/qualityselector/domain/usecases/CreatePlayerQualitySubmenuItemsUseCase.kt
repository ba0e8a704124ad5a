/*
 * Builds the quality-picker menu entries from the player's track-selector plugin. invoke first
 * checks that the current tracks contain a video or audio group and returns an empty list
 * otherwise. Each selectable video quality then becomes one selectable item, whose label and badge
 * come from getQualityDefinitionData.
 */
package ru.renritec.player.plugin.renritec.qualityselector.domain.usecases

import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.utils.getQualityDefinitionData
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack

/**
 * Возвращает список [SubmenuItem] для отображения в качестве меню выбора качества в плеере.
 * Если нет треков пустой список
 */
class CreatePlayerQualitySubmenuItemsUseCase(
    private val player: MediaSessionPlayer,
    private val multiplatformResourcesProvider: ResourcesProvider,
) : () -> List<SubmenuItem> {

    override fun invoke(): List<SubmenuItem> {
        if (!tracksAreReady()) {
            return emptyList()
        }
        return getQualityItems()
    }

    /**
     * Looked up on every access; throws IllegalStateException if no plugin of that type is
     * attached to the player.
     */
    val trackSelectorPlugin: RenritecPlayerTrackSelectorPluginForClient
        get() = checkNotNull(
            player.plugins.firstOrNull { it is RenritecPlayerTrackSelectorPluginForClient }
                as RenritecPlayerTrackSelectorPluginForClient?
        ) {
            "${RenritecPlayerTrackSelectorPluginForClient::class.java} plugin not attached to the player"
        }

    fun tracksAreReady(): Boolean {
        val tracks = player.currentTracks
        if (tracks.groups.isEmpty()) return false
        // An audio-only group set also counts as ready, even though the items come from video
        // qualities.
        return tracks.groups.any {
            it.type == PlayerTrack.Type.Video.media3Type || it.type == PlayerTrack.Type.Audio.media3Type
        }
    }

    fun getQualityItems(): List<SubmenuItem.Selectable> {
        val videoQualities = trackSelectorPlugin.selectableVideoQualities
        // Presized to the quality count, since each quality yields exactly one item.
        val items = ArrayList<SubmenuItem.Selectable>(videoQualities.size)
        for (videoQuality in videoQualities) {
            val (selectedName, selectedQuality) = getQualityDefinitionData(
                resourcesProvider = multiplatformResourcesProvider,
                isAuto = videoQuality.isAuto,
                is60Fps = videoQuality.is60Fps,
                heightPixel = videoQuality.heightPixel
            )
            // Auto entries never get a badge.
            val selectedBadge = if (videoQuality.isAuto) null else selectedQuality?.badge
            // With a badge the label is prefixed, so badge HD and name 1080p give HD 1080p;
            // without one, the name is used alone.
            val labelBadge = selectedBadge?.let { "$selectedBadge $selectedName" } ?: selectedName
            // The VideoQuality itself becomes the item's value, which
            // HandlePlayerQualitySubmenuResultUseCase receives back, and selected mirrors the
            // plugin's current track state.
            val item = SubmenuItem.Selectable(
                text = labelBadge,
                value = videoQuality,
                selected = videoQuality.isTrackSelected,
                badge = selectedBadge
            )
            items.add(item)
        }
        return items
    }

}
