package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event

import ru.renritec.adsdk.sdk.internal.common.event.Event

/**
 * A call of Media3 to the ads loader, put on the event bus (an API added or removed, a load result, the video changed).
 */
interface Media3Event : Event
