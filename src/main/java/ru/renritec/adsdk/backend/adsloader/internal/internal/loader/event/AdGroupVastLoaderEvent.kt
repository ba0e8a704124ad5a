package ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event

import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent

/**
 * Запечатанный список событий для загрузчика [AdGroupVastLoader].
 */
internal sealed interface AdGroupVastLoaderEvent : FsmEvent
