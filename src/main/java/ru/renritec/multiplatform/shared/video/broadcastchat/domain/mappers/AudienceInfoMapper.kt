/*
 * Turns remote audience data into a viewer count of at least one and formats a count as a
 * localized audience label.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain.mappers

import kotlin.math.max
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.broadcastchat.data.models.RemoteAudienceInfo
import ru.renritec.multiplatform.shared.video.utils.hitsToString

/**
 * The max clamps zero or negative counts, e.g. 0 or -3, to 1.
 */
internal fun RemoteAudienceInfo.toAudienceCount(): Long {
    return max(1L, onlineCount)
}

internal fun ResourcesProvider.getHumanAudienceCount(count: Long): String {
    // A null result from hitsToString is passed to the string resource as empty text.
    return getString(MR.strings.broadcast_chat_audience_count, hitsToString(count).orEmpty())
}
