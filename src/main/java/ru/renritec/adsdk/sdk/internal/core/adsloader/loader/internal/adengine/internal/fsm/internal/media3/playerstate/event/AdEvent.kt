package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event

import ru.renritec.adsdk.sdk.internal.common.event.Event

/**
 * Player-state events of the ad engine (this generation's twin of the built
 * backend.adsloader...playerstate.event.AdEvent; written from its users, the playerstate data sources).
 */
internal sealed interface AdEvent : Event
