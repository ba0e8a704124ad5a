package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - токены успешно обновлены параллельным запросом.
 */
internal class SuccessRefreshWithParallelRequestException(message: String) : Exception(message)
