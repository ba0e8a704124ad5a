/*
 * Inline millisecond wrapper; besides sums, differences and ordering it scales by an Int count,
 * overflowing like Long.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time

/**
 * A time in milliseconds.
 */
@JvmInline
value class Ms(
    val value: Long
) : Comparable<Ms> {
    operator fun plus(other: Ms): Ms = Ms(value + other.value)

    operator fun minus(other: Ms): Ms = Ms(value - other.value)

    operator fun times(count: Int): Ms = Ms(value * count)

    /**
     * Returns a plain Long, not Ms, truncated toward zero: Ms(1000) / 3 is 333; a count of 0
     * throws ArithmeticException.
     */
    operator fun div(count: Int): Long = value / count

    override fun compareTo(other: Ms): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()
}
