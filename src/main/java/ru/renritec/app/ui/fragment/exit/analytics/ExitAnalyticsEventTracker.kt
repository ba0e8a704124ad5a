package ru.renritec.app.ui.fragment.exit.analytics

import ru.renritec.rutubeplayer.model.RtVideo as Video
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsScreen
import ru.renritec.app.manager.analytics.AnalyticsScreenParams
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys

/**
 * Sends the exit screen's events through AnalyticsProvider; ExitViewModel calls it together with
 * ExitEventTracker.
 */
class ExitAnalyticsEventTracker(private val analyticsProvider: AnalyticsProvider) {

    companion object {
        /**
         * Sent as the list name with every play event from this screen.
         */
        private const val LIST_NAME = "Забыли посмотреть"
    }

    /**
     * Отправка сообщения о том, что экран показан (только на экране выхода)
     */
    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.SHOW),
        )
    }

    /**
     * Отправка сообщения о том, что текущий экран - экран выхода
     */
    fun sendSetCurrentScreenAnalyticsEvent() {
        analyticsProvider.setCurrentScreen(
            AnalyticsScreen(AnalyticsScreenParams.EXIT, null)
        )
    }

    /**
     * Отправка сообщения о том, что была нажата кнопка "Выйти" (только на экране выхода)
     */
    fun sendLeaveButtonClickEvent() {
        // Leave and stay share LEAVE_APP; only the ACTION value tells them apart.
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.LEAVE_APP,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.LEAVE),
        )
    }

    /**
     * Отправка сообщения о том, что была нажата кнопка "Остаться" (только на экране выхода)
     */
    fun sendStayButtonClickEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.LEAVE_APP,
            mapOf(AnalyticsKeys.ACTION to AnalyticsActions.STAY),
        )
    }

    /**
     * Отправка сообщения о том, что видео проигрывается (только на экране выхода)
     */
    fun sendPlayVideoEvent(video: Video, playlist: List<Video>?) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PLAY_VIDEO,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.VIDEO_ID to video.videoHash,
                AnalyticsKeys.LIST_NAME to LIST_NAME,
                AnalyticsKeys.LIST_POSITION to playlist?.indexOf(video),
            ),
        )
    }
}
