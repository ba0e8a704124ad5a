/*
 * Each retry call builds a RetryConfig from the block and appends it to the list under
 * RetryConfigKey, so several calls on one request build up configs in call order.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.retry

import io.ktor.client.request.HttpRequestBuilder
import ru.renritec.multiplatform.core.networkclient.plugins.retry.config.RetryConfig
import ru.renritec.multiplatform.core.networkclient.plugins.retry.config.RetryConfigKey

fun HttpRequestBuilder.retry(block: RetryConfig.() -> Unit) {
    // The stored list is copied, extended and put back, so the list object held in the attributes
    // is never changed in place.
    val withPlugin = attributes.getOrNull(RetryConfigKey)?.toMutableList() ?: mutableListOf()
    val retryConfig = RetryConfig().apply(block)
    withPlugin += retryConfig
    attributes.put(RetryConfigKey, withPlugin)
}
