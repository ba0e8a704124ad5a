package header

import headerdata.HeaderContent
import java.io.Serializable
import toolbar.ToolbarType

/**
 * A tabs screen's header: its content (none for a plain header) and the toolbar over it. Written
 * from the main nav controller's calls.
 */
data class HeaderArgs(
    val headerContent: HeaderContent?,
    val toolbarType: ToolbarType,
) : Serializable
