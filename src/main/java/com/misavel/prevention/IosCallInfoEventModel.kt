package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель данных, представляющая событие информации о телефонных звонках на iOS.
 *
 * **Взаимосвязи между классами:**
 * - Наследуется от [BaseEventModel]
 * - Содержит список [IosCallModel] для детальной информации о звонках
 *
 * @property eventDateTime Дата и время события
 * @property serverEventDateTime Дата и время события на сервере
 * @property permissions Разрешения приложения
 * @property environmentData Общие параметры окружения
 * @property stage Стадия события
 * @property changedCall Измененный звонок
 * @property calls Список текущих звонков
 */
@Serializable
@SerialName("IOSCallInfoEvent")
data class IosCallInfoEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val stage: Int,
    val changedCall: IosCallModel? = null,
    val calls: List<IosCallModel>
) : BaseEventModel()
