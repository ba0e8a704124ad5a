package ru.renritec.showcase.data.model.schedule

import java.io.Serializable

// Модель элемента расписания
@kotlinx.serialization.Serializable
data class ScheduleItem(
    val start: String? = null,
    val stop: String? = null,
    val description: String? = null,
    val title: String? = null,
    val video: ScheduleVideo? = null,
) : Serializable
