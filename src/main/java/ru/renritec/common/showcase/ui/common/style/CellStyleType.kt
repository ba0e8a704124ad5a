package ru.renritec.common.showcase.ui.common.style

import java.io.Serializable
import ru.renritec.app.network.style.Filter
import ru.renritec.app.network.style.LayoutRule

/**
 * Style of a feed cell. Serializable because a serialized feed item carries its cell style.
 */
interface CellStyle : Serializable {
    /** How the cell is sized in the feed's grid */
    val layoutRule: LayoutRule

    /** The feed sources this style is chosen for (read by cellStyleOfSource) */
    val filters: Set<Filter>
}
