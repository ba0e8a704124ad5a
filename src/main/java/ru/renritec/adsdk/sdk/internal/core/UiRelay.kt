/*
 * Routes UI actions and ad state to the engine of whichever AdsLoader belongs to the current
 * video. A collector started in init watches the current-video flow. On each change it disconnects
 * Routing and reconnects it if the holder already has a loader for the new video id.
 * onAdsLoaderStarted and onAdsLoaderStopped let loaders attach or detach later, but only when
 * their id equals the current video id. Routing holds one engine listener plus a coroutine scope
 * that copies the loader's UI-state and position flows into StateFlows, while UiCallbacks forwards
 * calls to that listener or drops them when none is set.
 */
package ru.renritec.adsdk.sdk.internal.core

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.SdkLogger
import ru.renritec.adsdk.sdk.internal.core.media3.AdsLoader
import ru.renritec.adsdk.sdk.internal.core.media3.AdsLoadersHolder
import ru.renritec.adsdk.sdk.internal.engine.AdsEngine
import state.AdUiState
import video.CurrentVideo

/**
 * Мост UI → конкретный движок.
 *
 * UI (UiCallbacks.onAdClicked(context), onAdSkipClicked(),
 * onPlayerExpanded(), onPlayerCollapsed()) и StateFlows видят ТОЛЬКО UiRelay,
 * а не конкретный движок. Делегирует вызовы текущему AdsEngine через
 * [Routing], который переподключается на каждую смену текущего видео.
 *
 * Логика:
 *  - Подписываемся на currentVideoFlow.
 *  - При смене текущего видео:
 *    * Отключаем routing от предыдущего AdsLoader.
 *    * Подключаемся к AdsLoader нового видео.
 *  - UiCallbacks проксирует вызовы на движок, подключённый в routing.
 *  - StateFlows заполняются значениями из routing.
 */
class UiRelay(
    private val adsLoadersHolder: AdsLoadersHolder,
    currentVideoWatcher: CurrentVideoWatcher
) {
    private val routing = Routing()

    private val currentVideoFlow: StateFlow<CurrentVideo?> = currentVideoWatcher.currentVideoFlow

    val uiCallbacks = UiCallbacks()

    val stateFlows = StateFlows()

    init {
        // StateFlow always emits its current value to a new collector, so the video present at
        // construction (or null) is handled as soon as collection starts.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            // При смене текущего видео переподключаем routing к AdsEngine
            // нового видео
            currentVideoFlow.collect { video ->
                onCurrentVideoChanged(video?.videoId)
            }
        }
    }

    private fun onCurrentVideoChanged(videoId: String?) {
        SdkLogger.log("UiRelay", "текущее видео изменено (${videoId ?: "null"})")
        // Disconnecting first resets the exposed flows to null and stops routing UI calls to the
        // old engine, even when the new video has no loader yet.
        routing.disconnect()
        if (videoId == null) {
            return
        }

        val adsEngine = adsLoadersHolder.getAdsLoader(videoId)

        // Routing stays detached here until onAdsLoaderStarted reports the loader for this video.
        if (adsEngine == null) {
            SdkLogger.log("UiRelay", "пока нет AdsLoader(${videoId}), роутинг не привязан")
            return
        }

        routing.connect(adsEngine)
    }

    internal fun onAdsLoaderStarted(adsLoader: AdsLoader) {
        val currentVideoId =  currentVideoFlow.value?.videoId
        val adsLoaderId = adsLoader.id
        val logMsg = "запущен AdsLoader($adsLoaderId), текущее видео ${currentVideoId ?: "null"}"
        Log.d("AdSDK", "UiRelay : ${logMsg}")

        // Example: with current video "a", a started loader "b" is ignored; only the loader whose
        // id matches the current video may take over routing.
        if (currentVideoId == null ||
            adsLoaderId != currentVideoId) {
            return
        }

        routing.connect(adsLoader)
    }

    internal fun onAdsLoaderStopped(adsLoaderId: String) {
        val currentVideoId =  currentVideoFlow.value?.videoId

        val logMsg = "остановлен AdsLoader($adsLoaderId), текущее видео ${currentVideoId ?: "null"}"
        Log.d("AdSDK", "UiRelay : ${logMsg}")

        // Stopping a loader of some other video leaves the current routing untouched.
        if (currentVideoId == null ||
            adsLoaderId != currentVideoId) {
            return
        }

        routing.disconnect()
    }


    /**
     * Внутренний роутер к UI-слушателю движка текущего AdsLoader.
     */
    inner class Routing {
        private var scope: CoroutineScope? = null

        /**
         * Volatile makes a new assignment visible to getEngine callers on other threads.
         */
        @Volatile
        private var engine: AdsEngine.AdClickListener? = null

        fun connect(adsLoader: AdsLoader) {
            // A loader without a UI listener cannot receive UI calls, so the previous connection,
            // if any, is kept as it is.
            val engineReg = adsLoader.uiListener ?: run {
                val logMsg = "AdsLoader(${adsLoader.id}) - нет ui листенера, роутинг не подключен"
                Log.d("AdSDK", "UiRelay : ${logMsg}")

                return
            }

            // The identity check turns a repeated connect for the same listener into a no-op, so
            // the running collectors are not restarted. This happens when both the video-change
            // path and onAdsLoaderStarted reach the same loader.
            if (engine === engineReg) return

            engine = engineReg
            // Cancelling the previous scope stops the old loader's collectors, so only the new
            // loader's values flow into the shared StateFlows afterward.
            scope?.cancel()
            val newScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
            scope = newScope

            // Прокидываем StateFlow движка во фронт через UiRelay.StateFlows
            newScope.launch {
                adsLoader.uiStateFlow.collect {
                    stateFlows.getVideoStateFlow().value = it
                }
            }
            newScope.launch {
                adsLoader.positionFlow.collect {
                    stateFlows.getPositionFlow().value = it
                }
            }


            val logMsg = "роутинг подключен к AdsLoader(${adsLoader.id})"
            Log.d("AdSDK", "UiRelay : ${logMsg}")
        }

        fun disconnect() {
            engine = null
            scope?.cancel()
            scope = null
            // Null tells the UI that no ad state or position is currently available.
            stateFlows.getVideoStateFlow().value = null
            stateFlows.getPositionFlow().value = null
            Log.d("AdSDK", "UiRelay : роутинг отключен")
        }

        fun getEngine(): AdsEngine.AdClickListener? = engine
    }

    /**
     * UI-фасад. Каждый метод проверяет наличие подключённого движка и
     * передаёт ему вызов.
     *
     * [onAdClicked] принимает Context и передаёт его движку.
     */
    inner class UiCallbacks {
        /**
         * The Context is passed unchanged to the engine, and the call is dropped with a warning
         * when nothing is connected.
         */
        fun onAdClicked(context: Context) {
            val engine = routing.getEngine()
            if (engine == null) {
                Log.w("AdSDK", "UiRelay : onAdClicked: UI слушатель не установлен")
                return
            }

            engine.onAdClicked(context)
        }

        fun onAdSkipClicked() {
            val engine = routing.getEngine()
            if (engine == null) {
                Log.w("AdSDK", "UiRelay : onAdSkipClicked: UI слушатель не установлен")
                return
            }

            engine.onAdSkipClicked()
        }

        /**
         * Expanding the player is mapped to pausing the ad, and collapsing it to resuming.
         */
        fun onPlayerExpanded() {
            val engine = routing.getEngine()
            if (engine == null) {
                Log.w("AdSDK", "UiRelay : onPlayerExpanded: UI слушатель не установлен")
                return
            }

            engine.onAdPlayerPaused()
        }

        fun onPlayerCollapsed() {
            val engine = routing.getEngine()
            if (engine == null) {
                Log.w("AdSDK", "UiRelay : onPlayerCollapsed: UI слушатель не установлен")
                return
            }

            engine.onAdPlayerResumed()
        }
    }

    /**
     * Фасад для проброса состояния фронту.
     * Значения заполняются через routing при подключении AdsLoader.
     */
    inner class StateFlows {
        private val videoStateFlow = MutableStateFlow<AdUiState?>(null)

        private val positionFlow = MutableStateFlow<Long?>(null)

        /**
         * The mutable flow itself is returned, and Routing writes into it through this getter.
         */
        fun getPositionFlow(): MutableStateFlow<Long?> {
            return positionFlow
        }

        fun getVideoStateFlow(): MutableStateFlow<AdUiState?> {
            return videoStateFlow
        }
    }
}
