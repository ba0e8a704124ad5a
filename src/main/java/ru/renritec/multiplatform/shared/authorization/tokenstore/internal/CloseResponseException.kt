package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - ошибка на закрытии ответа.
 */
internal class CloseResponseException(
    cause: Throwable
) : Exception(cause)
