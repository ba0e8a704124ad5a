/*
 * Contract for switching Chucker inspection on or off for each target and for getting its
 * interceptor.
 */
package ru.renritec.chucker

import okhttp3.Interceptor

interface Chucker {
    operator fun get(target: ChuckerTarget): Interceptor?
    fun setIsEnabled(target: ChuckerTarget, isEnabled: Boolean)
}
