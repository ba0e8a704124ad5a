/*
 * Inline wrapper for an integer ad type, printed by name.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.enuum.wrapper

@JvmInline
internal value class AdType(val value: Int) {

    override fun toString(): String {
        // Values other than 0, 1 or 2 print as "?".
        return when (value) {
            0 -> "preroll"
            1 -> "midroll"
            2 -> "postroll"
            else -> "?"
        }
    }
}
