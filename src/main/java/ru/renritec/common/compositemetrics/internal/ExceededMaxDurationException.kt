/*
 * Module-internal Exception subclass carrying only a message, with no cause attached.
 */
package ru.renritec.common.compositemetrics.internal

@Suppress("SpellCheckingInspection")
internal class ExceededMaxDurationException(message: String) : Exception(message)
