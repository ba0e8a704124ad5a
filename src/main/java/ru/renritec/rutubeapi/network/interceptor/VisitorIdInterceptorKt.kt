@file:JvmName("VisitorIdInterceptorKt")

package ru.renritec.rutubeapi.network.interceptor

import okhttp3.OkHttpClient

/**
 * VisitorIdInterceptor sends this header only when a user id is available.
 */
const val HEADER_VISITOR_ID = "visitorid"

/**
 * Adds the visitor id interceptor to the client, as attachDeviceIdInterceptor adds the device id one.
 */
fun OkHttpClient.Builder.attachVisitorIdInterceptor(visitorIdInterceptor: VisitorIdInterceptor): OkHttpClient.Builder =
    addInterceptor(visitorIdInterceptor)
