package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель данных для информации о силе сигнала сотовой сети.
 *
 * **Взаимосвязи между классами:**
 * - Параметры не являются обязательными для парсинга
 *
 * @property asuLevel AsuLevel в Android мера силы сигнала
 * @property cqi Channel Quality Indicator
 * @property rssi Received Signal Strength Indicator
 * @property rsrp Reference Signal Received Power
 * @property rsrq Reference Signal Received Quality
 * @property rssnr Reference Signal Signal-to-Noise Ratio
 * @property dbm DBm сила сигнала в дБм
 * @property level Уровень сигнала
 * @property timingAdvance Timing Advance
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidGeoCellSignalStrengthModel")
data class AndroidGeoCellSignalStrengthModel(
    val asuLevel: Int? = null,
    val cqi: Int? = null,
    val rssi: Int? = null,
    val rsrp: Int? = null,
    val rsrq: Int? = null,
    val rssnr: Int? = null,
    val dbm: Int? = null,
    val level: Int? = null,
    val timingAdvance: Int? = null
)
