/*
 * Chooses the subtitle track to start with by matching the saved language code against the
 * subtitle tracks currently offered. It returns null when there are no subtitle tracks at all. It
 * returns Subtitles.None when nothing usable is saved or nothing matches. Otherwise it returns the
 * first supported track whose language equals the saved code.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain

import androidx.media3.common.Tracks

import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepository
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.Subtitles
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitlesWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.utils.idWithoutGroupIndexAsInt
import ru.renritec.player.plugin.renritec.trackselector.utils.hasPlayerTracks

internal class GetStartedSubtitlesUseCase(
    private val repository: PlayerTrackSelectorRepository,
) : (Tracks) -> Subtitles? {
    override fun invoke(tracks: Tracks): Subtitles? {
        val type = PlayerTrack.Type.Subtitles
        val hasTracks = tracks.hasPlayerTracks(type)
        if (!hasTracks) {
            return null
        }
        // A null or blank saved code is treated as subtitles being off.
        val actualSelectedSubtitlesCaptionCode =
            repository.lastSubtitleLangCode?.takeIf { it.isNotBlank() }
                ?: return Subtitles.None()
        val groupsPriorities =
            tracks.groups
                .filter { it.type == type.media3Type }
                .takeIf { it.isNotEmpty() }
                ?: return Subtitles.None()

        val actualSubtitlesInfo =
            groupsPriorities
                .flatMap { group ->
                    List(group.length) { trackIndex ->
                        if (!group.isTrackSupported(trackIndex)) {
                            return@List null
                        }
                        val format = group.getTrackFormat(trackIndex)
                        // When the format id gives no int, a fixed sentinel id is used instead.
                        val id: Int = format.idWithoutGroupIndexAsInt ?: -12390123
                        SubtitlesWithTrackInfo(
                            id = id,
                            code = format.language,
                            label = format.label,
                            trackIndex = trackIndex,
                            trackGroupMd5 = group.mediaTrackGroup.id,
                        )
                    }
                }
                .filterNotNull()
                .find { it.code == actualSelectedSubtitlesCaptionCode }
                ?: return Subtitles.None()
        return actualSubtitlesInfo
    }
}
