@file:JvmName("VisitorIdInterceptorKt")

package ru.renritec.rutubeapi.network.interceptor

/**
 * VisitorIdInterceptor sends this header only when a user id is available.
 */
const val HEADER_VISITOR_ID = "visitorid"
