package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event

/**
 * The ad player got stuck; carries no data, one shared instance serves every occurrence.
 */
internal object AdStuckEvent : AdEvent
