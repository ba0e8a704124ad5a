package ru.renritec.rutubeapi.network.executor.exception

/**
 * Исключение, возникающее если не распарсился ответ
 */
class RtParseException(cause: Throwable? = null) : Exception(cause)
