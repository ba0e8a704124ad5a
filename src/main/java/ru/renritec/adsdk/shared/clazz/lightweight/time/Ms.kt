/*
 * Inline millisecond wrapper that the compiler keeps apart from other units; sums and differences
 * overflow like Long, and toString prints only the number.
 */
package ru.renritec.adsdk.shared.clazz.lightweight.time

/**
 * A time in milliseconds.
 */
@JvmInline
value class Ms(
    val value: Long
) : Comparable<Ms> {
    operator fun plus(other: Ms): Ms = Ms(value + other.value)

    operator fun minus(other: Ms): Ms = Ms(value - other.value)

    override fun compareTo(other: Ms): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()
}
