package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - закончились все попытки на обновление токенов.
 */
internal class RetryAttemptsEndedException(
    message: String
) : Exception(message)
