package ru.renritec.multiplatform.shared.authorization.tokenstore.internal

/**
 * Исключение - ответ на канале, который уже закрыт.
 */
internal class ResponseOnClosedChannelException : Exception("Получили ответ на закрытом channel")
