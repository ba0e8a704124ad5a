package ru.renritec.mutliplatform.core.networkclient.api

import kotlinx.serialization.Serializable

/**
 * Day of week of a [NetworkGMTDate], with its three-letter short name.
 */
@Serializable
public enum class NetworkWeekDay(public val value: String) {
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat"),
    SUNDAY("Sun"),
}
