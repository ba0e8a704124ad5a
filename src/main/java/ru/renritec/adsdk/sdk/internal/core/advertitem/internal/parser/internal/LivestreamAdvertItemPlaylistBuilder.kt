/*
 * Live builder with contentDuration fixed at zero and offsets used as given, so only a break at
 * offset zero becomes AdType(0) and is kept; every other offset becomes AdType(1) and is dropped.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.util.asMs

internal class LivestreamAdvertItemPlaylistBuilder(
    maxAdBreaksInAdGroup: Int = 5,
) : BaseAdvertItemPlaylistBuilder(
    contentDuration = 0L.asMs(),
    maxAdBreaksInAdGroup = maxAdBreaksInAdGroup,
) {
    override val tag: String = "LivestreamAdvertItemPlaylistBuilder"
    override val supportedRollRealTypes: List<Int> = listOf(0)

    override fun absoluteOffset(startOffsetMs: Ms): Ms {
        return startOffsetMs
    }
}
