package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import elements.RightElement

/**
 * Right element of a list item showing [painter] with the given [tint].
 * It has no badge.
 */
class `RightElement$Icon`(
    private val painter: Painter,
    val tint: Color,
) : RightElement() {

    fun getPainter(): Painter {
        return painter
    }

    /**
     * Painter and tint decide equality, and hashCode mixes exactly these two.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `RightElement$Icon`) return false

        if (painter != other.painter) return false
        if (tint != other.tint) return false

        return true
    }

    /**
     * For example, painter hash 2 and tint hash 5 give (31*2+5)*31 = 2077.
     */
    override fun hashCode(): Int {
        var result = painter.hashCode()
        result = 31 * result + tint.hashCode()
        // the badge painter is always null and adds 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // The badge is written as a literal null, since this element never has one.
        return "Icon(painter=$painter, tint=$tint, badgePainter=null)"
    }
}
