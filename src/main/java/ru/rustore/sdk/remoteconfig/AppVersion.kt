package ru.rustore.sdk.remoteconfig

/**
 * Версия сборки
 */
@JvmInline
public value class AppVersion(public val value: String)
