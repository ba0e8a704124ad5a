/*
 * Carries a crash-report message about a metric whose duration is too long.
 */
package ru.renritec.compositemetrics.internal

internal class ExceededMaxDurationException(message: String) : Exception(message)
