package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

/**
 * Событие об окончании загрузки [Vast] для всех [ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak]
 * в [AdGroupVastLoader].
 */
internal class AdGroupVastLoaderCompletedEvent : AdGroupVastLoaderEvent
