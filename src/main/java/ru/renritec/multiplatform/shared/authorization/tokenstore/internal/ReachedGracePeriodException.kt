package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - достигнут grace period.
 */
internal class ReachedGracePeriodException(
    message: String
) : Exception(message)
