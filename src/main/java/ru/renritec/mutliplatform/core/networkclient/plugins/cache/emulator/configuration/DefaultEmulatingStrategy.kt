/*
 * Choices for which requests get the default cache-control header added.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration

enum class DefaultEmulatingStrategy {
    NONE,
    ONLY_NON_CACHED_REQUESTS,
    ALL
}
