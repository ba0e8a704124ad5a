/*
 * Marker type for a resolved list source, with no members of its own.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.api

interface AnalyticsListSource
