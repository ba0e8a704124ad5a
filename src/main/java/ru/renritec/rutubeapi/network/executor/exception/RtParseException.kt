package ru.renritec.rutubeapi.network.executor.exception

/**
 * Исключение, возникающее если не распарсился ответ
 */
class RtParseException : Exception()
