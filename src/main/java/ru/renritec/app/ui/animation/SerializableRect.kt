package ru.renritec.app.ui.animation

import android.graphics.Rect
import java.io.Serializable

/**
 * A rectangle that can be kept in a Serializable (a [ClickInfo] in a screen's arguments), which
 * [Rect] itself cannot; [rect] gives it back as a Rect.
 */
data class SerializableRect(val left: Int, val top: Int, val right: Int, val bottom: Int) : Serializable {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    val rect: Rect
        get() = Rect(left, top, right, bottom)
}
