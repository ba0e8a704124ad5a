package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - ошибка декодирования payload.
 */
internal open class DecodePayloadException(
    cause: Exception
) : RuntimeException("Failed to decode payload", cause)
