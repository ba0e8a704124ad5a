package ru.renritec.startup

/**
 * Keeps the optional underlying failure as this exception's cause.
 */
internal class RemoteConfigFetchException(message: String, exception: Throwable?) :
    Exception(message, exception)
