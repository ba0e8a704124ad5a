/*
 * Tracks whether the player is showing content or an ad, and sends position and ad start/end
 * events to the content listener or the ad listener. Four inner trackers share the same player and
 * isActive flag. The timeline and jump trackers call checkState, which compares the player's ad
 * indices with the stored adGroupIndex and adIndexInAdGroup. On each switch it starts or stops
 * progressTracker, which feeds the ad listener, and adProgressTracker, which feeds the content
 * listener. finishAd clears the stored indices and restarts content tracking. The first resume
 * starts content ticking, and stop cancels the scopes of the two progress trackers.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker

import android.util.Log
import androidx.media3.common.D_2
import kotlinx.coroutines.cancel
import listeners.AdvertListener
import listeners.ContentListener
import ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model.AdvertFinishReason
import ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model.ContentPositionChangeReason
import trackers.AdProgressTracker
import trackers.PositionJumpTracker
import trackers.ProgressTracker
import trackers.TimelineChangeTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Трекер проигрывания медиа, умеет различать, когда играет контент, а когда - реклама.
 * Монтирует внутри нужные внутренние трекеры.
 * А также уведомляет подписчиков о событиях проигрывания с верным контекстом (контент / реклама).
 */
internal class PlaybackTracker(
    id: String,
    private val player: D_2,
    private val contentListener: ContentListener,
    private val advertListener: AdvertListener,
    private val isActive: AtomicBoolean,
) {

    /**
     * The id is prefixed so that every log line here, written under the fixed "AdSDK" tag, names
     * its instance.
     */
    private val logTag = "[$id] PlaybackTracker"

    /**
     * Its position and duration go to advertListener.onAdPosition; checkState starts it when an ad
     * begins, and finishAd stops it.
     */
    private val progressTracker = ProgressTracker(
        id = id,
        player = player,
        callback = { position, duration -> onAdvertPosition(this, position, duration) },
        isActive = isActive,
    )

    /**
     * Its positions go to contentListener.onPosition; the first resume ticks and starts it,
     * checkState stops it when an ad begins, and finishAd starts it again.
     */
    private val adProgressTracker = AdProgressTracker(
        id = id,
        isActive = isActive,
        player = player,
        callback = { position -> onContentPosition(this, position) },
    )

    /**
     * Besides triggering checkState, it can report an interrupted ad, which ends the current ad
     * with reason INTERRUPTED.
     */
    private val timelineChangeTracker = TimelineChangeTracker(
        id = id,
        isActive = isActive,
        player = player,
        checkContentChange = ::checkState,
        onAdInterrupted = { onAdInterrupted(this) },
    )

    /**
     * Splits content position changes into user seeks and linear movement, both reported to the
     * content listener, and also triggers checkState.
     */
    private val positionJumpTracker = PositionJumpTracker(
        id = id,
        isActive = isActive,
        player = player,
        onUserSeek = { position, duration -> onUserSeek(this, position, duration) },
        onLinearPlayback = { position, duration -> onLinearPlayback(this, position, duration) },
        checkContentChange = ::checkState,
    )

    /**
     * -1 in both means no ad is in progress; checkState treats adGroupIndex >= 0 as being inside
     * an ad.
     */
    private var adGroupIndex = -1
    private var adIndexInAdGroup = -1

    /** Флаг того, что ещё запускаем контент впервые */
    private var firstStart = true

    fun stop() {
        progressTracker.stop()
        // Cancelling the scope ends any coroutine these two trackers launched; the other two
        // trackers are stopped but have no scope cancelled here.
        progressTracker.scope.cancel()

        adProgressTracker.stop()
        adProgressTracker.scope.cancel()

        timelineChangeTracker.stop()

        positionJumpTracker.stop()
    }

    fun pause() {
        progressTracker.pause()
        adProgressTracker.pause()
        timelineChangeTracker.pause()
        positionJumpTracker.pause()
    }

    fun resume() {
        if (!isActive.get()) return
        // The first call ticks at once, so a content position is reported immediately, and then
        // starts the ticking; later calls only resume it.
        if (firstStart) {
            firstStart = false
            adProgressTracker.tick()
            adProgressTracker.start()
        } else {
            adProgressTracker.resume()
        }
        progressTracker.resume()
        timelineChangeTracker.resume()
        positionJumpTracker.resume()
    }

    /** Проверка на переход контекст рекламы <-> контент */
    private fun checkState() {
        if (!isActive.get()) {
            // ничего не проверяем и не диспатчим, если уже все остановлено
            return
        }
        // Example: stored [-1][-1] and the player reports an ad at [1][0], so [1][0] is stored,
        // onAdStart(1,0) is sent, ad ticking starts and content ticking stops; if the player then
        // reports index 1, onAdEnd(1,0,NORMAL) and onAdStart(1,1) follow.
        val playingAd = player.isPlayingAd
        val inAd = adGroupIndex >= 0

        if (!inAd && playingAd) {
            val groupIndex = player.currentAdGroupIndex
            val indexInGroup = player.currentAdIndexInAdGroup
            adGroupIndex = groupIndex
            adIndexInAdGroup = indexInGroup
            val msg = "[контент] -> [реклама] start ad[$groupIndex][$indexInGroup]"
            Log.d("AdSDK", "$logTag : $msg")
            advertListener.onAdStart(groupIndex, indexInGroup)
            progressTracker.start()
            adProgressTracker.stop()
        } else if (inAd && playingAd) {
            val indexInGroup = player.currentAdIndexInAdGroup
            // Only the index within the group is compared; an unchanged index means the same ad,
            // so nothing is sent.
            if (indexInGroup != adIndexInAdGroup) {
                progressTracker.stop()
                val groupIndex = adGroupIndex
                val prevIndexInGroup = adIndexInAdGroup
                val msg = "[реклама] end [$groupIndex][$prevIndexInGroup] -> " +
                    "[реклама] start " +
                    "[$groupIndex][$indexInGroup]"
                Log.d("AdSDK", "$logTag : $msg")
                advertListener.onAdEnd(
                    adGroupIndex,
                    adIndexInAdGroup,
                    AdvertFinishReason.NORMAL
                )
                advertListener.onAdStart(adGroupIndex, indexInGroup)
                // The index is updated only after onAdEnd, because onAdEnd must still receive the
                // previous index.
                adIndexInAdGroup = indexInGroup
                progressTracker.start()
            }
        } else if (inAd && !playingAd) {
            // When neither the stored state nor the player shows an ad, no branch runs and nothing
            // is sent.
            finishAd(AdvertFinishReason.NORMAL)
        }
    }

    private fun finishAd(reason: AdvertFinishReason) {
        // With no ad in progress this is a no-op, so a late interruption after a normal finish
        // sends nothing a second time.
        if (adGroupIndex < 0) return
        progressTracker.stop()
        // The indices are copied to locals before being cleared, so the log line and onAdEnd still
        // get the finished ad.
        val groupIndex = adGroupIndex
        val indexInGroup = adIndexInAdGroup
        adGroupIndex = -1
        adIndexInAdGroup = -1
        adProgressTracker.start()
        val msg = "[реклама] end [$groupIndex][$indexInGroup] -> [контент] ($reason)"
        Log.d("AdSDK", "$logTag : $msg")
        advertListener.onAdEnd(groupIndex, indexInGroup, reason)
        // onAdsReset follows every ad end made here, but not the ad-to-ad switch in checkState.
        advertListener.onAdsReset()
    }

    /**
     * These helpers take the tracker explicitly; the inner trackers' lambdas pass it as this.
     */
    companion object {

        // region общая логика

        /** Текущая позиция контента */
        private fun onContentPosition(
            tracker: PlaybackTracker,
            position: Long
        ) {
            tracker.contentListener.onPosition(position)
        }

        /** Линейное движение контент плейхеда вперёд/назад */
        private fun onLinearPlayback(
            tracker: PlaybackTracker,
            position: Long,
            @Suppress("UNUSED_PARAMETER")
            duration: Long,
        ) {
            tracker.contentListener.onPositionChanged(
                position,
                ContentPositionChangeReason.LINEAR
            )
        }

        /** Пользователь сделал скачок по таймлайну -> движение контент плейхеда вперёд/назад */
        private fun onUserSeek(
            tracker: PlaybackTracker,
            position: Long,
            @Suppress("UNUSED_PARAMETER")
            duration: Long,
        ) {
            tracker.contentListener.onPositionChanged(
                position,
                ContentPositionChangeReason.USER_SEEK,
            )
        }

        // endregion

        // region обработка рекламы

        private fun onAdvertPosition(
            tracker: PlaybackTracker,
            position: Long,
            duration: Long,
        ) {
            tracker.advertListener.onAdPosition(position, duration)
        }

        /** Обработка неожиданного перехода с рекламы на другой абстрактный контент */
        private fun onAdInterrupted(tracker: PlaybackTracker) {
            // An interruption ends the ad the same way as a normal finish, differing only in the
            // reason.
            tracker.finishAd(AdvertFinishReason.INTERRUPTED)
        }

        // endregion
    }
}
