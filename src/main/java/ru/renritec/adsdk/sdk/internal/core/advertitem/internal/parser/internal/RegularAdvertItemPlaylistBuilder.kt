/*
 * Regular-content builder that accepts start, middle and end rolls and snaps offsets near the end
 * onto contentDuration.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.util.asMs

internal class RegularAdvertItemPlaylistBuilder(
    private val contentDuration: Ms,
    maxAdBreaksInAdGroup: Int = 5,
) : BaseAdvertItemPlaylistBuilder(
    contentDuration = contentDuration,
    maxAdBreaksInAdGroup = maxAdBreaksInAdGroup,
) {
    override val tag: String = "RegularAdvertItemPlaylistBuilder"
    override val supportedRollRealTypes: List<Int> = listOf(0, 1, 2)

    override fun absoluteOffset(startOffsetMs: Ms): Ms {
        // With contentDuration 60000, an offset of 58500 leaves a gap of 1500, which is under
        // 2000, so it becomes 60000, an end roll. An offset of 58000 leaves exactly 2000 and stays
        // a middle roll.
        return if (contentDuration - startOffsetMs < POSTROLL_CORRECTION_MS.asMs()) {
            contentDuration
        } else {
            startOffsetMs
        }
    }

    companion object {
        const val POSTROLL_CORRECTION_MS = 2_000L
    }
}
