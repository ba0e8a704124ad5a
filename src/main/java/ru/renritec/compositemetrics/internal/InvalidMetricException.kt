/*
 * Carries a crash-report message about a metric lacking required segments.
 */
package ru.renritec.compositemetrics.internal

internal class InvalidMetricException(message: String) : Exception(message)
