/*
 * Renders the low six bits of an int as zero-padded binary, so 5 gives 000101.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.type

object AdBits {

    private const val DEBUG_NUMBER_OF_BITS = 6

    fun debugString(value: Int): String {
        return (value and 0b111111).toString(2).padStart(DEBUG_NUMBER_OF_BITS, '0')
    }
}
