package ru.renritec.rutubecore.ui.activity.splash

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import ru.renritec.rutubecore.utils.NetworkStatusMonitoring
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager
import ru.renritec.startup.createRemoteConfigFetchException
import ru.renritec.startup.StartupStatusManager

abstract class CoreSplashViewModel(
    private val remoteConfig: RemoteConfig,
    val startupStatusManager: StartupStatusManager,
    private val context: Context,
    private val deferredDeeplinkManager: DeferredDeeplinkManager,
    private val prefs: AppPrefs,
) : ViewModel() {

    private var deeplinkData: DeeplinkData? = null

    private val isDataLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isStartSplashEnded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _eventsChannel = Channel<NetworkErrorVisibility>()
    internal val eventsFlow: Flow<NetworkErrorVisibility> = _eventsChannel.receiveAsFlow()

    private var lastFetchErrorMessage: String? = null
    private var lastFetchErrorException: Throwable? = null

    private val networkStatusMonitoring: NetworkStatusMonitoring by lazy {
        NetworkStatusMonitoring(context)
    }

    /**
     * launch starts this job at construction, so the countdown runs from ViewModel creation rather
     * than from the first fetch.
     */
    private val needToShowSnackbar = viewModelScope.launch {
        delay(NETWORK_ERROR_MESSAGE_TIMEOUT)
        val exception = createRemoteConfigFetchException(
            prefs.featureToggleFetchFailsCount,
            lastFetchErrorMessage,
            lastFetchErrorException,
            networkStatusMonitoring.getMonitoringLogs(),
        )
        // The report reflects the failure state after 12 seconds, even though fetch attempts keep
        // going afterwards.
        FirebaseCrashlytics.getInstance().recordException(exception)

        prefs.featureToggleFetchFailsCount += 1
        // The splash continues without fresh toggles, so a later successful fetch calls
        // onFeatureTogglesFetchCompleted a second time.
        onFeatureTogglesFetchCompleted(false)
    }

    private suspend fun getDeferredDeeplinkData(): DeeplinkData {
        return DeeplinkData(Uri.parse(deferredDeeplinkManager.checkForDeferredDeeplink()), true)
    }

    internal val viewState: StateFlow<SplashViewState> = combine(
        isDataLoaded,
        isStartSplashEnded,
    ) { dataLoaded, startSplashEnded ->
        when {
            // The start animation finished before loading did, so the splash keeps looping until
            // data arrives.
            startSplashEnded && !dataLoaded -> SplashViewState.Looped
            // deeplinkData is not a flow, so Ended holds whatever value it has when this state is
            // computed.
            startSplashEnded && dataLoaded -> SplashViewState.Ended(deeplinkData)
            else -> SplashViewState.Started
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        SplashViewState.Started,
    )

    fun fetchAppConfiguration() {
        viewModelScope.launch {
            if (prefs.needFetchRemoteConfigOnStart) {
                // Если первый запуск после обновления или установки (нужно получить фича-тогглы)
                // и при этом предыдущий запрос к rc не был удачным (флаг равен true)
                // тогда надо отправить запрос в rc на получение фича-тогглов
                // если запрос не удался - повторять его пока не получим фича-тогглы
                prefs.needFetchRemoteConfigOnStart = true
                networkStatusMonitoring.startMonitoring()
                fetchRemoteConfig()
            } else {
                if (startupStatusManager.isFirstInstallOrVersionUpdate()) {
                    // Если первый запуск после обновления или установки
                    // нужно отправить запрос в rc на получение фича-тогглов
                    // если запрос не удался - повторять его пока не получим фича-тогглы
                    prefs.needFetchRemoteConfigOnStart = true
                    networkStatusMonitoring.startMonitoring()
                    fetchRemoteConfig()
                } else {
                    // запрос к rc уже был ранее,
                    // флаг needFetchRemoteConfigOnStart сброшен,
                    // теперь можно просто продолжить загрузку сплэша
                    onInitializedAppConfigurationFinish()
                }
            }
        }
    }

    open suspend fun onFeatureTogglesFetchCompleted(isFeatureTogglesLoaded: Boolean) {
        // Runs before isDataLoaded is set, so the Ended state carries the deferred deeplink.
        selectDeeplink()
        onInitializedAppConfigurationFinish()
    }

    open suspend fun onInitializedAppConfigurationFinish() {
        isDataLoaded.value = true
    }

    fun startSplashEnded() {
        isStartSplashEnded.value = true
    }

    fun setDeeplinkData(data: Uri?) {
        // A null uri still creates DeeplinkData, and selectDeeplink then replaces it with the
        // deferred link.
        deeplinkData = DeeplinkData(data)
    }

    override fun onCleared() {
        super.onCleared()

        networkStatusMonitoring.release()
    }


    private fun fetchRemoteConfig() {
        viewModelScope.launch {
            if (!needToShowSnackbar.isActive) {
                needToShowSnackbar.start()
            }
            // Each attempt runs in its own coroutine and retries immediately on failure, so
            // fetching continues until success or until viewModelScope is cancelled.
            val status = remoteConfig.fetch()
            lastFetchErrorMessage = (status as? RemoteConfigStatus.NotFetched)?.exception?.message
            lastFetchErrorException = (status as? RemoteConfigStatus.NotFetched)?.exception

            if (status.isSuccess) {
                // перед переходом дальше скрыть ошибку об отсутствии интернета
                // если она была показана
                needToShowSnackbar.cancel()
                // The channel is rendezvous, so this suspends until the UI collects the event.
                _eventsChannel.send(NetworkErrorVisibility(false))

                // нужно предупредить, что запрос к rc был выполнен успешно,
                // сбросить счетчик запросов,
                // и можно приступать к следующему шагу
                onFeatureTogglesFetchCompleted(true)
                // The flag is cleared only after completion returns, so a launch interrupted
                // before this point fetches again next time.
                prefs.needFetchRemoteConfigOnStart = false
                // Reset to 1, not 0, so the first failure after a success is reported with count
                // 1.
                prefs.featureToggleFetchFailsCount = 1
            } else {
                // запускаем новый запрос
                fetchRemoteConfig()
            }
        }
    }

    private suspend fun selectDeeplink() {
        if (isDeeplinkDataNull()) {
            deeplinkData = getDeferredDeeplinkData()
        }
    }

    private fun isDeeplinkDataNull(): Boolean {
        // True both when no data was set and when it was set with a null uri.
        return deeplinkData?.uri == null
    }


    private companion object {
        // Через сколько миллисекунд без удачного запроса к rc отправляется отчёт об ошибке
        private const val NETWORK_ERROR_MESSAGE_TIMEOUT = 12_000L
    }
}
