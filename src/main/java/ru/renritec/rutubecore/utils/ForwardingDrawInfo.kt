package ru.renritec.rutubecore.utils

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Класс, содержащий информацию о корректном способе рисования объекта.
 * В публичный API его не выносить, т.к. это деталь внутренней реализации [ForwardingPainter]
 */
internal data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: ColorFilter?
)
