package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal

import androidx.media3.common.Player

import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager

/**
 * Класс, включающий обработку событий паузы/пуска воспроизведения.
 *
 * @param player экземпляр плеера
 * @param analyticsManager логика отправки UI аналитики.
 */
internal class PlayPauseTracker(
    private val player: Player,
    private val analyticsManager: AdGroupAnalyticsManager,
    private val adBreakIndex: Int
) : Player.Listener {

    fun startTracking() {
        // обрабатываем текущее состояние до подписки на изменения
        onIsPlayingChanged(player.isPlaying)
        // Must be the same instance passed to removeListener in stopTracking.
        player.addListener(this)
    }

    fun stopTracking() {
        player.removeListener(this)
    }

    /**
     * Runs once from startTracking and then on every change. A state skipped while no ad is
     * playing is not replayed later.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // нас интересует только состояние воспрозиведения рекламы, которая в группе.
        // на плеере-рекламы нет - выходим.
        if (!player.isPlayingAd) return
        if (isPlaying) {
            analyticsManager.trackAdEvent(4096, adBreakIndex = adBreakIndex)
        } else {
            // Player.isPlaying is also false while buffering or ended, so those states are
            // reported here too.
            analyticsManager.trackAdEvent(8192, adBreakIndex = adBreakIndex)
        }
    }

}
