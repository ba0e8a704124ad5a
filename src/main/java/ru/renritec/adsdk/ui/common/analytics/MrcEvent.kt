package ru.renritec.adsdk.ui.common.analytics

/**
 * Each value pairs a visible share of the ad (50% or 100%) with a time (1 or 2 seconds).
 */
internal enum class MrcEvent {
    /**
     * MRC 50% 1 сек
     */
    PERC_50_SEC_1,

    /**
     * MRC 50% 2 сек
     */
    PERC_50_SEC_2,

    /**
     * MRC 100% 1 сек
     */
    PERC_100_SEC_1,

    /**
     * MRC 100% 2 сек
     */
    PERC_100_SEC_2
}
