/*
 * Holds a serializable GMT date-time as calendar fields plus a Long timestamp, and orders
 * instances by the timestamp alone.
 */
package ru.renritec.mutliplatform.core.networkclient.api

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkGMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: NetworkWeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: NetworkMonth,
    val year: Int,
    val timestamp: Long,
) : Comparable<NetworkGMTDate> {
    /**
     * Returns 0 for dates whose other fields differ, while the data-class equals compares every
     * field.
     */
    public override operator fun compareTo(other: NetworkGMTDate): Int =
        this.timestamp.compareTo(other.timestamp)

    public companion object
}
