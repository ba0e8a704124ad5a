/*
 * Single ad-type flags, each one bit of the six-bit mask checked by AdTypeMask; toString prints
 * all six bits, such as 000100.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.type

@JvmInline
value class AdType internal constructor(
    internal val value: Int
) {

    companion object {

        val PREROLL_COMMON = AdType(0b1)
        val MIDROLL_PLAYER_POSITION = AdType(0b100)
        val MIDROLL_WATCH_TIME = AdType(0b1000)
        val POSTROLL_COMMON = AdType(0b10000)
    }

    override fun toString() = AdBits.debugString(value)
}
