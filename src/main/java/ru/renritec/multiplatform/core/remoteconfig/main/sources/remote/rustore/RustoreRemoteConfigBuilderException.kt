package ru.renritec.multiplatform.core.remoteconfig.main.sources.remote.rustore

/**
 * Ошибка во время построения конфига с новыми значениями удаленных конфигов
 */
internal class RustoreRemoteConfigBuilderException(
    cause: Throwable,
    message: String,
) : Exception(
    message,
    cause,
)
