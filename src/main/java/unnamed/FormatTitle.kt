package unnamed

import ru.renritec.rutubeapi.network.utils.formatHtml

/**
 * The title with its HTML markup turned into plain text; "" for a null title.
 */
fun String?.formatTitle(): String = formatHtml(this) ?: ""
