/*
 * Exception for a batch id string that failed to parse as a number.
 */
package ru.renritec.common.showcase.data.networksource

internal class BatchIdParseException(value: String, cause: NumberFormatException) :
    Exception("Cant parse value = $value to batch_id", cause)
