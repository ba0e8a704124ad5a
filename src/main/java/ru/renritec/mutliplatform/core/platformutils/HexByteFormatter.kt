/*
 * Formats one byte as two lowercase hex digits, e.g. 10 → "0a".
 */
package ru.renritec.mutliplatform.core.platformutils

private object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "%02x".format(value)
}
