/*
 * Formats a byte count in binary units with one rounded decimal, e.g. 1536 becomes 1.5 KB;
 * negative input yields 0 B.
 */
package ru.renritec.common.traffic.monitor.core.utils

internal object TrafficMonitorFormater {

    private val unit = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")

    fun toFormattedBytes(value: Long): String {
        if (value < 0) {
            return "0 B"
        }

        if (value < 1024) {
            return "$value B"
        }

        // Highest set bit divided by ten picks the unit: 1536 has bit 10 set, giving index 1,
        // which is KB.
        val digitGroups = (63 - java.lang.Long.numberOfLeadingZeros(value)) / 10
        val index = digitGroups.coerceAtMost(unit.lastIndex)

        val bitShiftIndex = 10 * index
        val divider = 1L shl bitShiftIndex
        val floorPart = value ushr bitShiftIndex

        val mantis = value and (divider - 1)
        // Adding half the divider rounds the tenth to nearest; for 2047 this gives (10230+512)>>10
        // = 10, which carries into 2.0 KB.
        val fractionPart = (mantis * 10 + (divider shr 1)) ushr bitShiftIndex

        val (calculatedFloorPart, calculatedFractionPart) = if (fractionPart == 10L) {
            ////// rounding to up case
            floorPart + 1 to 0L
        } else {
            floorPart to fractionPart
        }

        return "$calculatedFloorPart.$calculatedFractionPart ${unit[index]}"
    }
}
