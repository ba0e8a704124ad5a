package ru.renritec.mutliplatform.core.networkclient.api

import kotlinx.serialization.Serializable

/**
 * Month of a [NetworkGMTDate], with its three-letter short name.
 */
@Serializable
public enum class NetworkMonth(public val value: String) {
    JANUARY("Jan"),
    FEBRUARY("Feb"),
    MARCH("Mar"),
    APRIL("Apr"),
    MAY("May"),
    JUNE("Jun"),
    JULY("Jul"),
    AUGUST("Aug"),
    SEPTEMBER("Sep"),
    OCTOBER("Oct"),
    NOVEMBER("Nov"),
    DECEMBER("Dec"),
}
