package ru.rustore.sdk.remoteconfig

/**
 * Версия ОС
 */
@JvmInline
public value class OsVersion(public val value: String)
