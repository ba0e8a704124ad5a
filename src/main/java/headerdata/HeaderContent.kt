package headerdata

import java.io.Serializable

/** Which header a tabs screen shows, by the header's id. Written from the main nav controller's calls. */
data class HeaderContent(
    val id: String,
) : Serializable
