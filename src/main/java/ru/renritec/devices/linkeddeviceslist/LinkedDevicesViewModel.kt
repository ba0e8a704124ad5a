/*
 * Holds the state of the linked devices screen. It loads the device list from the interactor when
 * created, reloads it after a successful linking result, and deletes a device once the confirm
 * dialog is accepted. Every change goes through _viewState, which the screen reads as viewState.
 * Navigation goes through the router, and load and delete outcomes are reported to the event
 * logger. Pending deeplink handling is delegated to the handler passed in, and emitted deeplinks
 * are opened through the router.
 */
package ru.renritec.devices.linkeddeviceslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.core.deeplink.PendingDeeplinkHandler
import ru.renritec.devices.linkeddeviceslist.analytics.ErrorType
import ru.renritec.devices.linkeddeviceslist.analytics.LinkedDevicesEventLogger
import ru.renritec.main.navigation.results.DeviceLinkingSuccessScreenResult
import ru.renritec.main.navigation.routers.LinkedDevicesRouter
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.exceptions.LinkedDevicesException
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain.LinkedDevicesInteractor
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.presentation.models.LinkedDeviceItem

internal class LinkedDevicesViewModel(
    pendingDeeplinkHandler: PendingDeeplinkHandler<String>,
) : ViewModel(),
    KoinComponent,
    PendingDeeplinkHandler<String> by pendingDeeplinkHandler {

    /**
     * Resolved from Koin while the view model is being built, so these must be registered before
     * it is created.
     */
    private val interactor: LinkedDevicesInteractor = get()
    private val router: LinkedDevicesRouter = get()
    private val linkedDevicesEventLogger: LinkedDevicesEventLogger = get()

    /**
     * Kept so that a new load cancels one still running; otherwise an older response could
     * overwrite the newer list.
     */
    private var loadDevicesJob: Job? = null

    @Suppress("MemberVisibilityCanBePrivate")
    internal var deviceIdForDeletion = 0

    /**
     * Public and mutable, so any holder can write it directly; viewState is a read-only view of
     * the same flow.
     */
    val _viewState: MutableStateFlow<LinkedDevicesViewState> = MutableStateFlow(LinkedDevicesViewState())

    // Written from the screen, which reads the state and calls the clicks below (they were lost). The list loads once
    // the view model is made.
    val viewState: StateFlow<LinkedDevicesViewState> = _viewState.asStateFlow()

    init {
        // Loading is set before the first request starts, so the screen shows a loading state
        // rather than an empty list while it waits.
        _viewState.update { it.copy(isLoading = true) }
        loadDevices()
    }

    fun onBackClick() = router.back()

    fun onAddDeviceClick() = router.toDeviceLinking()

    // The device's id waits in deviceIdForDeletion while the confirm dialog is shown.
    fun onDeleteDeviceClick(deviceId: Int) {
        deviceIdForDeletion = deviceId
        _viewState.update { it.copy(showConfirmDialog = true) }
    }

    fun onCancelDeletionClick() = _viewState.update { it.copy(showConfirmDialog = false) }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun loadDevices() {
        // Cancelling first means only the latest call's result reaches the state; cancelling a
        // finished or null job does nothing.
        loadDevicesJob?.cancel()
        loadDevicesJob = viewModelScope.launch {
            interactor.loadDevices()
                .onSuccess { result ->
                    linkedDevicesEventLogger.logDevicesShownEvent(result)
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            hasError = false,
                            devicesList = result
                        )
                    }
                }
                .onFailure {
                    // A failed load is still logged as shown, with an empty list. The state clears
                    // the list and sets hasError, so an old list is not left on screen.
                    linkedDevicesEventLogger.logDevicesShownEvent(emptyList())
                    _viewState.update { state ->
                        state.copy(
                            isLoading = false,
                            hasError = true,
                            devicesList = persistentListOf()
                        )
                    }
                }
        }
    }

    /**
     * Returns the current list without any item that has this id; an unknown id gives the list
     * unchanged. It does not write the state itself.
     */
    fun removeDeviceFromList(deletedDeviceId: Int): List<LinkedDeviceItem> =
        _viewState.value.devicesList.filterNot { it.id == deletedDeviceId }

    // Перезагружает список после успешной привязки нового устройства
    fun observeLinkingScreenResult(screenResults: Flow<Any?>) {
        // Null values and results of any other type are dropped, so only a successful linking
        // triggers a reload.
        screenResults
            .filter { it != null }
            .filterIsInstance<DeviceLinkingSuccessScreenResult>()
            .onEach {
                loadDevices()
                linkedDevicesEventLogger.logRefreshScreenAfterLinkingEvent()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each emitted deeplink is opened while viewModelScope is active; collection stops when the
     * view model is cleared.
     */
    fun observeOnPendingDeeplinkAction(pendingDeeplinks: Flow<String>) {
        pendingDeeplinks
            .onEach { deeplink -> router.openLink(deeplink) }
            .launchIn(viewModelScope)
    }

    fun onConfirmDeletionClick() {
        // Mended: the dialog closes and the list shows loading until the host answers (both answers end the loading).
        _viewState.update { it.copy(isLoading = true, showConfirmDialog = false) }
        viewModelScope.launch {
            interactor.deleteDevice(deviceIdForDeletion)
                .onSuccess {
                    // The device is filtered out only after the interactor reports success, so a
                    // failed delete keeps it in the list.
                    val devicesList = removeDeviceFromList(deviceIdForDeletion).toPersistentList()
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            devicesList = devicesList
                        )
                    }
                    linkedDevicesEventLogger.logDeleteEvent(deviceIdForDeletion)
                }
                .onFailure { exception ->
                    _viewState.update { it.copy(isLoading = false) }
                    // Only these two exception values are logged; any other failure just ends the
                    // loading.
                    when (exception) {
                        LinkedDevicesException.NotDeleted -> {
                            linkedDevicesEventLogger.logDeleteErrorEvent(deviceIdForDeletion, ErrorType.DEVICE)
                        }
                        is LinkedDevicesException.Unknown -> {
                            linkedDevicesEventLogger.logDeleteErrorEvent(deviceIdForDeletion, ErrorType.DEVICE)
                        }
                    }
                }
        }
    }
}
