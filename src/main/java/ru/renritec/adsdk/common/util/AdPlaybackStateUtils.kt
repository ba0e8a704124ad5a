/*
 * Builds and edits a media3 AdPlaybackState of two ad groups, flex at start and post-roll at end
 * of source, five slots each. Callers start from INITIAL_AD_STATE or NO_AD_STATE and chain these
 * extensions; most return new states, but inPlaceSkipAdGroup and removePreviousMediaItems write
 * into the current instance's arrays. Slots are addressed as 0 to 4, so the code relies on that
 * five-slot layout.
 */
package ru.renritec.adsdk.common.util

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex

@Suppress("unused")
object AdPlaybackStateUtils {
	/**
	 * Single adsId shared by both constant states and fork.
	 */
	val ADS_ID = Any()

	/**
	 * Group 0 at time 0, group 1 at end of source, five unavailable ads each.
	 */
	val INITIAL_AD_STATE by lazy {
		AdPlaybackState(
			/* adsId = */ ADS_ID,
			/* adGroupTimesUs = */ *longArrayOf(0, C.TIME_END_OF_SOURCE),
		)
			.withAdCount(0, 5)
			.withAdCount(1, 5)
	}

	/**
	 * Same layout with both groups skipped.
	 */
	val NO_AD_STATE by lazy {
		INITIAL_AD_STATE
			.withSkippedAdGroup(0)
			.withSkippedAdGroup(1)
	}

	fun AdPlaybackState.fork() = AdPlaybackState.fromAdPlaybackState(ADS_ID, this)

	/**
	 * Writes AD_STATE_SKIPPED into every slot of the group's states array and returns this, not a
	 * new state.
	 */
	fun AdPlaybackState.inPlaceSkipAdGroup(adGroupIndex: PlayerAdGroupIndex): AdPlaybackState {
		val adGroup = getAdGroup(adGroupIndex.value)
		adGroup.states.forEachIndexed { i, _ ->
			adGroup.states[i] = AdPlaybackState.AD_STATE_SKIPPED
		}
		return this
	}

	/**
	 * Clears media items in place, resets the group, skips slots adGroupSize to 4 and zeroes the
	 * resume position; adGroupSize 2 leaves slots 0 and 1 open and skips 2, 3 and 4.
	 */
	fun AdPlaybackState.hardResetGroup(adGroupIndex: PlayerAdGroupIndex, adGroupSize: Int): AdPlaybackState {
		return this
			.removePreviousMediaItems(adGroupIndex)
			.withResetAdGroup(adGroupIndex.value)
			.trimToSize(adGroupIndex, adGroupSize)
			.withAdResumePositionUs(0)
	}

	private fun AdPlaybackState.trimToSize(
		adGroupIndex: PlayerAdGroupIndex,
		adGroupSize: Int
	) : AdPlaybackState {
		var self = this

		// An adGroupSize of 5 or more gives an empty range, so nothing is skipped.
		for (i in adGroupSize until 5) {
			// Устанавливаем состоянием рекламы [AdPlaybackState.AD_STATE_SKIPPED] взамен удаления.
			self = self.withSkippedAd(adGroupIndex.value, i)
		}

		return self
	}

	@Suppress("ConvertTryFinallyToUseCall")
	internal fun AdPlaybackState.forceSkipAdGroup(
		adGroupIndex: PlayerAdGroupIndex
	): AdPlaybackState {
		// Same steps as hardResetGroup, but the whole group ends skipped.
		return this
			.removePreviousMediaItems(adGroupIndex)
			.withResetAdGroup(adGroupIndex.value)
			.withSkippedAdGroup(adGroupIndex.value)
			.withAdResumePositionUs(0)
	}

	/**
	 * Only unavailable or available slots change; played, skipped or errored slots come back as
	 * they are, and withSkippedAdSafe and withAdLoadErrorSafe use the same guard.
	 */
	internal fun AdPlaybackState.withPlayedAdSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: AdBreakIndex): AdPlaybackState {
		return when (getAdGroup(adGroupIndex.value).states[adBreakIndex.value]) {
			AdPlaybackState.AD_STATE_UNAVAILABLE,
			AdPlaybackState.AD_STATE_AVAILABLE -> withPlayedAd(adGroupIndex.value, adBreakIndex.value)
			else -> this
		}
	}

	internal fun AdPlaybackState.withSkippedAdSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: AdBreakIndex): AdPlaybackState {
		return when (getAdGroup(adGroupIndex.value).states[adBreakIndex.value]) {
			AdPlaybackState.AD_STATE_UNAVAILABLE,
			AdPlaybackState.AD_STATE_AVAILABLE -> withSkippedAd(adGroupIndex.value, adBreakIndex.value)
			else -> this
		}
	}

	internal fun AdPlaybackState.withAdLoadErrorSafe(adGroupIndex: PlayerAdGroupIndex, adBreakIndex: AdBreakIndex): AdPlaybackState {
		return when (getAdGroup(adGroupIndex.value).states[adBreakIndex.value]) {
			AdPlaybackState.AD_STATE_UNAVAILABLE,
			AdPlaybackState.AD_STATE_AVAILABLE -> withAdLoadError(adGroupIndex.value, adBreakIndex.value)
			else -> this
		}
	}

	/**
	 * Prints each group as a list of state letter and media item mark, e.g.
	 * AdPlaybackState(0:[A(+), U(-)], 1:[S(-)]).
	 */
	fun AdPlaybackState.debugPrint(): String {
		return buildString {
			append("AdPlaybackState(")
			(0 until adGroupCount).forEach { index ->
				val states = getAdGroup(index).states
				val mediaItems = getAdGroup(index).mediaItems
				append("$index:${
					states.mapIndexed { stateIndex, state -> "${state.stateDebugPrint()}(${mediaItems[stateIndex].debugPrint()})" }
				}")
				if (index < adGroupCount - 1) {
					append(", ")
				}
			}
			append(")")
		}
	}

	private fun Int.stateDebugPrint(): String {
		@Suppress("DEPRECATION")
		return when (this) {
			AdPlaybackState.AD_STATE_UNAVAILABLE -> "U"
			AdPlaybackState.AD_STATE_AVAILABLE -> "A"
			AdPlaybackState.AD_STATE_SKIPPED -> "S"
			AdPlaybackState.AD_STATE_PLAYED -> "P"
			// Any other state code prints as an empty string.
			AdPlaybackState.AD_STATE_ERROR -> "E"
			else -> ""
		}
	}

	private fun MediaItem?.debugPrint(): String {
		this ?: return "-"
		return "+"
	}

	/**
	 * Sets slots 0 to 4 of this instance's mediaItems array to null without copying.
	 */
	private fun AdPlaybackState.removePreviousMediaItems(adGroupIndex: PlayerAdGroupIndex): AdPlaybackState {
		val adGroup = getAdGroup(adGroupIndex.value)
		for (index in 0 until 5) {
			adGroup.mediaItems[index] = null
		}
		return this
	}
}
