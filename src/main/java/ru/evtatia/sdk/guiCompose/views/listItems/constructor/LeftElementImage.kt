package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.painter.Painter
import elements.LeftElement
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType

/**
 * Left element of a list item showing [painter] in an icon of the given [iconShapeType].
 * It has no badge.
 */
class `LeftElement$Image`(
    private val painter: Painter,
    val iconShapeType: IconShapeType,
) : LeftElement() {

    override fun getBadgePainter(): Painter? = null

    fun getPainter(): Painter {
        return painter
    }

    /**
     * Only painter and shape type decide equality, because the badge is always null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `LeftElement$Image`) return false

        if (painter != other.painter) return false
        if (iconShapeType != other.iconShapeType) return false

        return true
    }

    /**
     * Keeps equal elements at equal hashes. For example, painter hash 1 and shape hash 2 give
     * (31*1+2)*31 = 1023.
     */
    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + iconShapeType.hashCode()
        // the badge painter is always null and adds 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Image(painter=$painter, iconShapeType=$iconShapeType, badgePainter=${getBadgePainter()})"
    }
}
