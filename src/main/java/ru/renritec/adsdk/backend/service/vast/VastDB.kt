package ru.renritec.adsdk.backend.service.vast

import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.backend.service.vast.model.Vast

internal interface VastDB {

    /**
     * The result is nullable, so callers must handle a missing Vast.
     */
    suspend fun getVast(url: String, timeout: Ms): Vast?
}
