package ru.renritec.oauth.manager

import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

/** The inner auth token's source: its host URL and the device id its requests carry (the manager builds it; nothing calls it yet). */
internal class InnerAuthTokenRetriever(val url: String, val deviceIdInterceptor: DeviceIdInterceptor)
