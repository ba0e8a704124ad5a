package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms

/**
 * Position and duration of the ad now playing.
 */
internal class AdPositionEvent(
    val position: Ms,
    val duration: Ms,
) : AdEvent
