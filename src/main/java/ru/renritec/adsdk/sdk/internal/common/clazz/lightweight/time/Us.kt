/*
 * Inline microsecond wrapper, kept apart by type from Ms and Sec; sums and differences overflow
 * like Long, and toString prints the bare number.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time

/**
 * A time in microseconds.
 */
@JvmInline
value class Us(
    val value: Long
) : Comparable<Us> {
    operator fun plus(other: Us): Us = Us(value + other.value)

    operator fun minus(other: Us): Us = Us(value - other.value)

    override fun compareTo(other: Us): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()
}
