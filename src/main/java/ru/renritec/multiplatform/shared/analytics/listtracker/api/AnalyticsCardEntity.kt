package ru.renritec.multiplatform.shared.analytics.listtracker.api

/**
 * Marker type for per-item analytics cards, with no members of its own.
 */
interface AnalyticsCardEntity
