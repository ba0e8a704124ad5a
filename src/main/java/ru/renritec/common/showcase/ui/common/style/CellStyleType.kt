package ru.renritec.common.showcase.ui.common.style

import java.io.Serializable
import ru.renritec.app.network.style.Filter
import ru.renritec.app.network.style.LayoutRule

/**
 * Style of a feed cell. Serializable because a serialized feed item carries its cell style.
 */
interface CellStyle : Serializable {
    /** The style's name (the enum constant's), as the rutubecore CellStyle has it */
    val name: String

    /** How the cell is sized in the feed's grid */
    val layoutRule: LayoutRule

    /** The feed sources this style is chosen for (read by cellStyleOfSource) */
    val filters: Set<Filter>

    /** The style of the items an inline (container) style holds, as the rutubecore CellStyle has it */
    val childStyle: CellStyle?
        get() = null

    companion object {
        /** No style: the provider's slots that have none answer it (as the rutubecore CellStyle's UNDEFINED) */
        val UNDEFINED: CellStyle = object : CellStyle {
            override val name: String = ""
            override val layoutRule: LayoutRule
                get() = LayoutRule.fullNoMargin
            override val filters: Set<Filter>
                get() = emptySet()
        }
    }
}
