package ru.renritec.multiplatform.core.networkclient.utils

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import kotlinx.serialization.json.Json

/**
 * Reads the server's error bodies; fields the body model lacks are skipped.
 */
internal val JSON = Json { ignoreUnknownKeys = true }

/**
 * The Ktor plugin exception (a response with an error status, a request timeout) that this failure
 * carries, itself or as a cause; the failure itself when it carries none.
 */
internal fun Throwable?.resolvePluginException(): Throwable? =
    generateSequence(this) { it.cause }.firstOrNull { it is ResponseException || it is HttpRequestTimeoutException }
        ?: this
