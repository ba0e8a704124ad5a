/*
 * Supplies an OkHttp interceptor and a nullable user ID string.
 */
package ru.renritec.dranevik.api

import okhttp3.Interceptor

interface RuPassVisitorIdProvider {
    val interceptor: Interceptor
    fun getUserID(): String?
}
