/*
 * Event that carries only the id of a video the ad engine reports as completed.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event

internal class AdEngineCompletedEvent(
    val videoId: String
): AdEngineEvent
