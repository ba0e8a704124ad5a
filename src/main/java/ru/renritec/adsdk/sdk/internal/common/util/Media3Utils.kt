package ru.renritec.adsdk.sdk.internal.common.util

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemAdGroup

/**
 * Media3's unset time wrapped as Ms, for comparing against Ms values.
 */
val MEDIA3_UNKNOWN_TIME_MS: Ms = C.TIME_UNSET.asMs()

/**
 * Group 0 is the flex-roll group placed at position 0 by initialAdvertState.
 */
private val FLEX_ROLL_AD_GROUP_INDEX = PlayerAdGroupIndex(0)

/**
 * Group 1 is the post-roll group placed at the end of the source by initialAdvertState.
 */
internal val POST_ROLL_AD_GROUP_INDEX = PlayerAdGroupIndex(1)

// Only an unavailable or available ad is marked as played; any other state is kept as is
internal fun AdPlaybackState.withPlayedAdSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: Int): AdPlaybackState =
    when (getAdGroup(adGroupIndex.value).states[adBreakIndex]) {
        AdPlaybackState.AD_STATE_AVAILABLE, AdPlaybackState.AD_STATE_UNAVAILABLE -> {
            withPlayedAd(adGroupIndex.value, adBreakIndex)
        }

        else -> this
    }

// Only an unavailable or available ad is marked as skipped; any other state is kept as is
internal fun AdPlaybackState.withSkippedAdSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: Int): AdPlaybackState =
    when (getAdGroup(adGroupIndex.value).states[adBreakIndex]) {
        AdPlaybackState.AD_STATE_AVAILABLE, AdPlaybackState.AD_STATE_UNAVAILABLE -> {
            withSkippedAd(adGroupIndex.value, adBreakIndex)

        }

        else -> this
    }

// Only an unavailable or available ad is marked as failed; any other state is kept as is
internal fun AdPlaybackState.withAdLoadErrorSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: Int): AdPlaybackState =
    when (getAdGroup(adGroupIndex.value).states[adBreakIndex]) {
        AdPlaybackState.AD_STATE_AVAILABLE, AdPlaybackState.AD_STATE_UNAVAILABLE -> {
            withAdLoadError(adGroupIndex.value, adBreakIndex)

        }

        else -> this
    }

// Resets the group and skips every ad slot beyond [adGroupSize]
internal fun AdPlaybackState.hardResetGroup(adGroupIndex: PlayerAdGroupIndex, adGroupSize: Int): AdPlaybackState =
    removePreviousMediaItems(adGroupIndex)
        .withResetAdGroup(adGroupIndex.value)
        .trimToSize(adGroupIndex, adGroupSize)
        .withAdResumePositionUs(0)

/**
 * Media items are cleared and the group reset before skipping, so no old item stays attached.
 */
internal fun AdPlaybackState.forceSkipAdGroup(adGroupIndex: PlayerAdGroupIndex): AdPlaybackState =
    removePreviousMediaItems(adGroupIndex)
        .withResetAdGroup(adGroupIndex.value)
        .withSkippedAdGroup(adGroupIndex.value)
        .withAdResumePositionUs(0)

/**
 * The receiver value is not used; only the type picks the group.
 */
internal fun Int.convertToPlayerIndex(adGroupType: Int): PlayerAdGroupIndex =
    when (adGroupType) {
        2 -> POST_ROLL_AD_GROUP_INDEX // AdvertItemAdGroup.type 2 = post-roll (isPostRoll)
        // Every other type is played as a flex-roll
        else -> FLEX_ROLL_AD_GROUP_INDEX
    }

/**
 * The flex-roll group always starts skipped. The post-roll group stays open only if the playlist
 * holds a post-roll.
 */
internal fun createInitialAdvertState(adsId: Any, advertItemPlaylist: Array<AdvertItemAdGroup>): AdPlaybackState =
    initialAdvertState(adsId)
        .withSkippedAdGroup(FLEX_ROLL_AD_GROUP_INDEX.value)
        .let { state ->
            repeat(advertItemPlaylist.size) { index ->
                if (advertItemPlaylist[index].isPostRoll) {
                    // The first post-roll found ends the search and keeps the post-roll group as
                    // is.
                    return@let state
                }
            }

            // The post-roll group is skipped when the playlist has no post-roll
            state.withSkippedAdGroup(POST_ROLL_AD_GROUP_INDEX.value)
        }

fun createNoAdvertState(adsId: Any): AdPlaybackState =
    initialAdvertState(adsId)
        .withSkippedAdGroup(FLEX_ROLL_AD_GROUP_INDEX.value)
        .withSkippedAdGroup(POST_ROLL_AD_GROUP_INDEX.value)

fun AdPlaybackState.debugPrint(): String =
    buildString {
        append("AdPlaybackState($adGroupCount)(")
        repeat(this@debugPrint.adGroupCount) { index ->
            append(" $index:[${this@debugPrint.getAdGroup(index).states.map { it.toString() }}]")
        }
        append(")")
    }

/**
 * Both groups get five ads, which matches the fixed 5 used when clearing and trimming.
 */
fun initialAdvertState(adsId: Any): AdPlaybackState =
    // A flex-roll group at the start and a post-roll group at the end of the source, five ads each
    AdPlaybackState(adsId, 0L, C.TIME_END_OF_SOURCE)
        .withAdCount(FLEX_ROLL_AD_GROUP_INDEX.value, 5)
        .withAdCount(POST_ROLL_AD_GROUP_INDEX.value, 5)

/**
 * Nulls are written into the group's existing array, and this same state is returned rather than a
 * copy.
 */
internal fun AdPlaybackState.removePreviousMediaItems(adGroupIndex: PlayerAdGroupIndex): AdPlaybackState {
    val adGroup = this.getAdGroup(adGroupIndex.value)

    repeat(5) { adIndex ->
        adGroup.mediaItems[adIndex] = null
    }

    return this
}

internal fun AdPlaybackState.trimToSize(adGroupIndex: PlayerAdGroupIndex, adGroupSize: Int): AdPlaybackState {
    var state = this
    // adGroupSize 2 skips slots 2, 3 and 4. A size of 5 or more skips none, and 0 skips all.
    for (index in adGroupSize until 5) {
        // Mark the rest of the group as skipped
        state = state.withSkippedAd(adGroupIndex.value, index)
    }

    return state
}
