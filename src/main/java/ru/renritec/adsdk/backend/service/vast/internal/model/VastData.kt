/*
 * Mutable holder that collects VAST ad fields as they are filled in. Every nullable field starts
 * as null, and duration starts at zero milliseconds.
 */
package ru.renritec.adsdk.backend.service.vast.internal.model

import java.util.HashSet
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.collection.MultiHashMap
import ru.renritec.adsdk.shared.collection.MultiMap

/**
 * Внутренняя модель vast конфигурации для использования в логических нодах
 *
 */
internal class VastData {
    var adId: String? = null
    var creativeId: String? = null
    var ownerId: String? = null
    var title: String? = null
    var ctaText: String? = null
    var ctaUrl: String? = null
    var advertiserInfo: AdvertiserInfo? = null
    var campaignId: String? = null
    var skipOffset: Ms? = null
    /**
     * Keeps insertion order and duplicates.
     */
    val mediaFiles: MutableList<Vast.MediaFile> = mutableListOf()
    var duration: Ms = Ms(0L)

    /**
     * As a set, it stores each error URL only once.
     */
    val errorUrls: MutableSet<String> = HashSet();
    val trackingEvents: MultiMap<String, String> = MultiHashMap()

    class AdvertiserInfo(
        val generalInfo: String? = null,
        val erid: String? = null,
    )
}
