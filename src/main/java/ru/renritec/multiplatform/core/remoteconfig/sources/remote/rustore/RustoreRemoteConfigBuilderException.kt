package ru.renritec.multiplatform.core.remoteconfig.sources.remote.rustore

/**
 * The constructor takes the cause first but passes the message first to Exception.
 */
internal class RustoreRemoteConfigBuilderException(
    cause: Throwable?,
    message: String?
) : Exception(message, cause)
