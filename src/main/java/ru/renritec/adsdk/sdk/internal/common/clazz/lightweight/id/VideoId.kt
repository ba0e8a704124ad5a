/*
 * Inline wrapper for a string video id; toString returns the raw string unchanged.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id

@JvmInline
internal value class VideoId(val value: String) {

    override fun toString(): String {
        return value
    }
}
