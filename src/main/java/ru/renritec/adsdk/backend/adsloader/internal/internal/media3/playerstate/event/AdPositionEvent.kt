/*
 * Carries the playing ad's current position and its duration as Ms values.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event

import ru.renritec.adsdk.common.clazz.lightweight.time.Ms

class AdPositionEvent(
    val position: Ms,
    val duration: Ms,
) : AdEvent
