package ru.renritec.app.ui.fragment.exit.analytics

import values.ParamValue
import params.ParamKey
import video.Video
import analytics.AnalyticsProvider
import analytics.ScreenEvent
import analytics.ScreenName
import events.EventName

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
            EventName.SCREEN_SHOW,
            mapOf(ParamKey.ACTION to ParamValue.SHOW),
        )
    }

    /**
     * Отправка сообщения о том, что текущий экран - экран выхода
     */
    fun sendSetCurrentScreenAnalyticsEvent() {
        analyticsProvider.setCurrentScreen(
            ScreenEvent(ScreenName.EXIT, null)
        )
    }

    /**
     * Отправка сообщения о том, что была нажата кнопка "Выйти" (только на экране выхода)
     */
    fun sendLeaveButtonClickEvent() {
        // Leave and stay share EventName.LEAVE_APP; only the ACTION value tells them apart.
        analyticsProvider.sendEvent(
            EventName.LEAVE_APP,
            mapOf(ParamKey.ACTION to ParamValue.LEAVE),
        )
    }

    /**
     * Отправка сообщения о том, что была нажата кнопка "Остаться" (только на экране выхода)
     */
    fun sendStayButtonClickEvent() {
        analyticsProvider.sendEvent(
            EventName.LEAVE_APP,
            mapOf(ParamKey.ACTION to ParamValue.STAY),
        )
    }

    /**
     * Отправка сообщения о том, что видео проигрывается (только на экране выхода)
     */
    fun sendPlayVideoEvent(video: Video, playlist: List<Video>?) {
        analyticsProvider.sendEvent(
            EventName.PLAY_VIDEO,
            mapOf(
                ParamKey.ACTION to ParamValue.CLICK,
                ParamKey.VIDEO_ID to video.videoId,
                ParamKey.LIST_NAME to LIST_NAME,
                ParamKey.LIST_POSITION to playlist?.indexOf(video),
            ),
        )
    }
}
