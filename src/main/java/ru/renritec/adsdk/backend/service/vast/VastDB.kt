package ru.renritec.adsdk.backend.service.vast

import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.backend.service.vast.model.Vast

internal interface VastDB {

    /**
     * A failed or empty load gives NoVast or EmptyVast, never null.
     */
    suspend fun getVast(url: String, timeout: Ms): Vast
}
