package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, identifies this type in serialized data. Keep it fixed
 * when moving the class. Every field is required when decoding.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.config.HttpConfigModel")
internal data class HttpConfigModel(

    /** ID приложения клиента */
    val appId: String,

    /** Версия приложения клиента */
    val appVersion: String,

    /** Идентификатор клиента */
    val clientId: String,

    /** Идентификатор устройства, проинициализированный SDK */
    val deviceTag: String,

    /** Система, на которой запущен SDK */
    val os: String,

    /** Версия операционной системы, на которой запущен SDK */
    val osVersion: String,

    /** Версия SDK */
    val version: String,

    val gsfid: String
)
