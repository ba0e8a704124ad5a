package ru.renritec.rutubecore.utils

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * Стандартное поведение прорисовки [ForwardingPainter]: рисует исходный painter на всю область
 */
private val DefaultOnDraw: DrawScope.(ForwardingDrawInfo) -> Unit = { drawInfo ->
    with(drawInfo.painter) {
        // Inside with(painter), size is the DrawScope's size, so the source painter is stretched
        // over the whole drawing area. Its intrinsic size is ignored. Alpha and colorFilter are
        // those given to forwardingPainter.
        draw(size, drawInfo.alpha, drawInfo.colorFilter)
    }
}

/**
 * Функция конструктор для [ForwardingPainter]. Позволяет использовать методы интерфейса [Painter] более удобным
 * способом
 *
 * @param painter - исходный painter, к которому применяется функция [onDraw]
 * @param alpha - значение прозрачности изображения
 * @param colorFilter - фильтер, применяемый к изображению
 * @param onDraw - функция, позволяющая модифицировать поведение прорисовки интерфейса [Painter]
 *
 */
internal fun forwardingPainter(
    painter: Painter,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    onDraw: DrawScope.(ForwardingDrawInfo) -> Unit = DefaultOnDraw
): Painter = ForwardingPainter(painter, alpha, colorFilter, onDraw)
