/*
 * Wraps the NumberFormatException from a failed batch id parse, keeping the rejected text.
 */
package ru.renritec.rutubecore.network.source

class BatchIdParseException(value: String, cause: NumberFormatException) :
    Exception("Cant parse value = $value to batch_id", cause)
