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
        /**
         * No style: the provider's slots that have none answer it. It is the rutubecore CellStyle's UNDEFINED itself
         * (read when asked, so neither companion waits on the other), so the two compare equal wherever they meet.
         */
        val UNDEFINED: CellStyle
            get() = ru.renritec.rutubecore.network.style.CellStyle.UNDEFINED
    }
}
