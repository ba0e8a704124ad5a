package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event

import ru.renritec.adsdk.sdk.internal.common.event.Event

/**
 * An event the ad engine sends out on its bus (its playback state updated, its work completed).
 */
interface AdEngineEvent : Event
