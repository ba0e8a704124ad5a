/*
 * Log kinds are single-bit flags; adding two with + gives a Mask holding their bitwise OR, and
 * contains is true when the mask shares any bit with the kind.
 */
package ru.renritec.adsdk.backend.service.tlog.model

/**
 *
 * @property value is bit mask of log level
 */
@JvmInline
value class TLogType(private val value: Int) {

    @JvmInline
    value class Mask(private val value: Int) {
        operator fun plus(b: TLogType): Mask {
            return Mask(value or b.value)
        }

        fun contains(logType: TLogType): Boolean = value and logType.value != 0

        override fun toString(): String {
            // Only the low four bits are shown, zero-padded: APP_ERROR + VAST_ERROR is 1 or 4 = 5,
            // printed as 0101.
            return value.and(0xf).toString(2).padStart(4, '0')
        }

        companion object {

            val NO_LOGS_ENABLED_MASK = Mask(0)
        }
    }

    operator fun plus(b: TLogType): Mask {
        return Mask(value or b.value)
    }

    companion object {

        val APP_ERROR = TLogType(1)
        val APP_DEBUG = TLogType(2)
        val VAST_ERROR = TLogType(4)
        val ANALYTICS_ERROR = TLogType(8)
    }

}
