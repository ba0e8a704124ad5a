package ru.rustore.sdk.remoteconfig

/**
 * Номер сборки сборки
 */
@JvmInline
public value class AppBuild(public val value: String)
