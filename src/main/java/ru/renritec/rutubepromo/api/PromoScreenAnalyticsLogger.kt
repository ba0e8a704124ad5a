package ru.renritec.rutubepromo.api

/**
 * Declares no members, so any class can implement it.
 */
interface PromoScreenAnalyticsLogger
