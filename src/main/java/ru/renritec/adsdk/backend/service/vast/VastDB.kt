package ru.renritec.adsdk.backend.service.vast

import kotlin.time.Duration
import ru.renritec.adsdk.backend.service.vast.model.Vast

internal interface VastDB {

    /**
     * The result is nullable, so callers must handle a missing Vast.
     */
    suspend fun getVast(url: String, timeout: Duration): Vast?
}
