/*
 * Six-bit set of ad types, combined with plus as a union and with and as an intersection; contains
 * asks whether every bit of the target is present.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.type

@JvmInline
value class AdTypeMask internal constructor(internal val value: Int) {

    internal infix fun and(other: AdTypeMask): AdTypeMask = AdTypeMask(value and other.value)


    @Suppress("NOTHING_TO_INLINE")
    internal inline operator fun plus(other: AdTypeMask) = AdTypeMask(value or other.value)

    @Suppress("NOTHING_TO_INLINE")
    internal inline operator fun contains(target: AdTypeMask): Boolean = (value and target.value) == target.value

    internal operator fun contains(target: AdType): Boolean = (value and target.value) == target.value

    override fun toString(): String = AdBits.debugString(value)


    companion object {
        val NO_ADS = AdTypeMask(0)
        // All six bits, covering every constant in AdType and AdCategory.
        val ANY_ADS = AdTypeMask(0b111111)
    }
}
