package ru.renritec.rutubecore.network.source

/**
 * Исключение в непредвиденной ситуации при парсинге ответа от шоукейса.
 */
internal class ShowcaseSerializerException(cause: Throwable) : Exception(cause)
