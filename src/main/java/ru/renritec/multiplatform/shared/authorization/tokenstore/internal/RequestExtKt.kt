/*
 * Appends each map entry as a URL parameter on a Ktor request builder and returns that same
 * builder for chaining; an empty map changes nothing.
 */
@file:JvmName("RequestExtKt")

package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

internal fun HttpRequestBuilder.attachDefaultParameters(
    defaultParameters: Map<String, String>
): HttpRequestBuilder {
    defaultParameters.forEach { (name, value) ->
        parameter(name, value)
    }
    return this
}
