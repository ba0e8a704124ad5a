package ru.renritec.rutubeapi.exception

/**
 * An error that no known case describes.
 */
class UnknownErrorException(message: String? = null) : Exception(message)
