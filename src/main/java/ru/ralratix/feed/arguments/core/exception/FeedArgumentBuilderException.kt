package ru.ralratix.feed.arguments.core.exception

/**
 * Исключение при неправильной конфиругации экрана или плеера.
 * В качестве сообщения содержит детальную информацию о причине
 */
class FeedArgumentBuilderException(message: String?) : Exception(message)
