/*
 * Module-internal Exception subclass that holds only a message string, without a cause.
 */
package ru.renritec.common.compositemetrics.internal

internal class InvalidMetricException(message: String) : Exception(message)
