// Written from its caller (the description's settings button): the player's settings opened on a video of a content type.
package analytics

import ru.renritec.analytics.core.ContentType

data class AnalyticsEvent(val videoId: String, val contentType: ContentType)
