/*
 * Names three ad categories, each covering a pair of adjacent bits in the six-bit ad mask.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.type

@JvmInline
value class AdCategory private constructor(private val value: Int) {

    fun asMask() = AdTypeMask(value)

    @Suppress("NOTHING_TO_INLINE")
    internal inline operator fun plus(other: AdTypeMask) = AdTypeMask(value or other.value)


    companion object {
        val PREROLL = AdCategory(0b11)
        val MIDROLL = AdCategory(0b1100)
        val POSTROLL = AdCategory(0b110000)
    }
}
