package ru.renritec.app.manager.views

/** Количество просмотров */
data class RtView(
    val viewId: String,
    val viewCount: Int
)
