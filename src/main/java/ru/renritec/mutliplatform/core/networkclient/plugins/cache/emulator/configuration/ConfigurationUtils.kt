/*
 * Attaches a per-request cache emulator config to the request's attributes and reads it back
 * later, through one private attribute key that only these two functions use.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

private val emulatorConfigurationAttributeKey: AttributeKey<CacheControlEmulatorConfig> = AttributeKey(
    name = "CacheControlEmulatorConfigurationAttributeKey"
)

/**
 * Returns null when the request never called cacheControlEmulator.
 */
fun Attributes.getEmulatorConfig(): CacheControlEmulatorConfig? {
    return getOrNull(emulatorConfigurationAttributeKey)
}

/**
 * Sets the request's emulator config, which getEmulatorConfig reads back.
 */
fun HttpRequestBuilder.cacheControlEmulator(block: CacheControlEmulatorConfig.() -> Unit) {
    attributes.put(emulatorConfigurationAttributeKey, CacheControlEmulatorConfig().apply(block))
}
