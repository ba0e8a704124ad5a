package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "ScreenShareEvent2" is the type name written and matched in polymorphic data, so changing it
 * breaks existing payloads. Only eventDateTime and environmentData are required; absent optional
 * fields decode as null.
 */
@Serializable
@SerialName("ScreenShareEvent2")
internal data class ScreenShareEventModel(
    /**
     * Дата и время события на основе системного времени утройства.
     *
     * Учитывает timezone.
     *
     * Формат: ISO 8601.
     */
    override val eventDateTime: String,

    /**
     * Дата и время, когда событие было получено на бэкэнде.
     *
     * Учитывает timezone.
     *
     * Формат: ISO 8601.
     */
    override val serverEventDateTime: String? = null,

    /**
     * Данные о разрешениях
     */
    override val permissions: PermissionsModel? = null,
    /**
     * Данные о среде, в которой выполнялось событие
     */
    override val environmentData: EventCommonParametersModel,
    /**
     * Изменения, произошедшие со времени проведения последнего измерения
     */
    val changes: ScreenShareChangesModel? = null,
    /**
     * Информация о подключенных дисплеях
     */
    val displays: List<ScreenShareDisplayModel>? = null
) : BaseEventModel()
