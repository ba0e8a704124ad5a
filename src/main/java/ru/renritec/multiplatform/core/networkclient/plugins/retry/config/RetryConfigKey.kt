package ru.renritec.multiplatform.core.networkclient.plugins.retry.config

import io.ktor.util.AttributeKey

/** Written from its callers: the request attribute `retry { }` appends to and RetryPlugin reads, the request's retry configs. */
val RetryConfigKey: AttributeKey<List<RetryConfig>> = AttributeKey("RetryConfigKey")
