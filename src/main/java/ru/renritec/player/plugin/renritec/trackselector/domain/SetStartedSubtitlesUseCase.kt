/*
 * Saves the chosen subtitles' code as the last language code, which GetStartedSubtitlesUseCase
 * matches on the next start; a null or blank code reads back as Subtitles.None.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain

import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepository
import ru.renritec.player.plugin.renritec.trackselector.domain.model.Subtitles

internal class SetStartedSubtitlesUseCase(
    private val repository: PlayerTrackSelectorRepository,
) : (Subtitles) -> Unit {
    override fun invoke(subtitles: Subtitles) {
        repository.lastSubtitleLangCode = subtitles.code
    }
}
