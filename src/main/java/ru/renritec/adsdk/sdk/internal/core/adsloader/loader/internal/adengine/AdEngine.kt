package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine

import ru.renritec.adsdk.sdk.internal.common.clazz.base.Killable
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3LoadResultEvent

/**
 * The ad engine of one video (written from its implementation, AdEngineImpl, and its user,
 * AdEngineRepositoryImpl, which activates/deactivates it on video changes, forwards media3 load
 * results and kills it when done).
 */
internal interface AdEngine : Killable {
    val videoId: VideoId

    fun activate()

    fun deactivate()

    fun media3LoadResultEventReceived(event: Media3LoadResultEvent)
}
