/*
 * Serializes the string map to JSON text each time the function is invoked, not at construction.
 */
package ru.renritec.common.platformservices.servicepushmessaging.api.internal

import org.json.JSONObject

internal class SimpleRemoteMessageRawDataLambda(private val data: Map<String, String>) : () -> String {

    override fun invoke(): String {
        return JSONObject(data).toString()
    }
}
