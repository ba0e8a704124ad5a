package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.event

import ru.renritec.adsdk.sdk.internal.common.event.Event

/**
 * A step of an ad group's VAST loading (an ad break selected, its loading started, received, its VAST received).
 */
interface AdGroupVastLoaderEvent : Event
