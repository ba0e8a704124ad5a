package ru.renritec.player.plugin.renritec.trackselector.data

import ru.renritec.player.core.engine.tracks.model.QualityResolution

/** Keeps the quality resolution the user chose. No file held it; written from the track selector plugin's call. */
interface TrackQualityRepository {
    suspend fun saveQuality(resolution: QualityResolution)
}
