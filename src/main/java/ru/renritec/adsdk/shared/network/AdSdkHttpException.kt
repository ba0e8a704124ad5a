/*
 * Unchecked exception that carries only an HTTP status code, such as 404, with no message.
 */
package ru.renritec.adsdk.shared.network

class AdSdkHttpException(
    val httpCode: Int
): RuntimeException()
