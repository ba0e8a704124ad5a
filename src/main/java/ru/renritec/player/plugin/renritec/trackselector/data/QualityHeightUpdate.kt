/*
 * Holds an optional QualityResolution behind a suspend function type that takes a CoroutineScope
 * and is declared to return Preferences; being private, it is reachable only within this file.
 */
package ru.renritec.player.plugin.renritec.trackselector.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.core.engine.tracks.model.QualityResolution

private class QualityHeightUpdate(
    private val qualityResolution: QualityResolution?,
) : suspend (CoroutineScope) -> Preferences {
    override suspend fun invoke(scope: CoroutineScope): Preferences {
        qualityResolution?.height
        // The update never happens: this path always throws.
        throw NullPointerException()
    }

}
