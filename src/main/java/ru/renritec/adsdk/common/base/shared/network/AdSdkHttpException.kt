/*
 * Unchecked exception that carries only an HTTP status code, with no message or cause.
 */
package ru.renritec.adsdk.common.base.shared.network

class AdSdkHttpException(
    val httpCode: Int
) : RuntimeException()
