package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.painter.Painter
import elements.LeftElement
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType

/**
 * Left element of a list item showing [painter] in a circle icon.
 * It has no badge.
 */
class `LeftElement$VectorFade`(
    private val painter: Painter,
) : LeftElement() {

    override fun getBadgePainter(): Painter? = null

    fun getPainter(): Painter {
        return painter
    }

    /**
     * Equality rests on the painter alone, because the shape and the badge never vary.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `LeftElement$VectorFade`) return false

        if (painter != other.painter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // The shape is always CIRCLE, so this adds the same constant to every hash. For example,
        // painter hash 1 and shape hash 2 give 1023.
        result = 31 * result + IconShapeType.CIRCLE.hashCode()
        // the badge painter is always null and adds 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "VectorFade(painter=$painter, iconShapeType=${IconShapeType.CIRCLE}, badgePainter=${getBadgePainter()})"
    }
}
