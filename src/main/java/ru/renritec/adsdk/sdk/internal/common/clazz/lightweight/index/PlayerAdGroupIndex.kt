/*
 * Inline wrapper for an integer player ad group index, printed as the bare number.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index

@JvmInline
internal value class PlayerAdGroupIndex(
    val value: Int
) {

    override fun toString(): String {
        return value.toString()
    }
}
