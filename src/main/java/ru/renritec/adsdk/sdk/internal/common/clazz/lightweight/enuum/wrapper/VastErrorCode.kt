/*
 * Inline wrapper for an integer VAST error code; toString prints the bare number.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper

@JvmInline
internal value class VastErrorCode(val value: Int) {

    override fun toString(): String {
        return value.toString()
    }
}
