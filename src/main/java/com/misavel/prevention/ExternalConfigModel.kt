package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель данных для внешней конфигурации.
 *
 * @property config Конфигурация из внешнего сервиса
 * @property timestamp Временная метка конфигурации
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.config.ExternalConfigModel")
internal data class ExternalConfigModel(
    val config: ExternalConfig, val timestamp: String = ""
)
