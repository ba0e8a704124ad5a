/*
 * Inline second wrapper, kept apart by type from Ms and Us; sums and differences overflow like
 * Long, and toString prints the bare number.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time

/**
 * A time in seconds.
 */
@JvmInline
value class Sec(
    val value: Long
) : Comparable<Sec> {
    operator fun plus(other: Sec): Sec = Sec(value + other.value)

    operator fun minus(other: Sec): Sec = Sec(value - other.value)

    override fun compareTo(other: Sec): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()
}
