package ru.renritec.player.ui.cast.common.discovery.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.renritec.player.cast.connection.CastConnectionManager
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDevicesState

/**
 * Дефолтная имплементация ViewModel для диалога просмотра и подключения к cast-у.
 * Подписывается на изменения видимых устройств в окружении, отдает их для отображения,
 * а также, реагирует на клики отображаемые клики по устройствам.
 *
 * @param connectionManager Интерфейс для взаимодействия с подключением к устройствам.
 */
public class DefaultCastDiscoveryDialogViewModel(
    private val connectionManager: CastConnectionManager,
) : ViewModel() {

    /**
     * W интерфейс для изменения состояния диалога.
     */
    private val state = MutableStateFlow<CastDiscoveryState>(CastDiscoveryState.Searching())

    /**
     * R интерфейс для получения текущего состояния диалога (UI).
     */
    public val viewState: StateFlow<CastDiscoveryState> = state.asStateFlow()

    init {
        observeOnMediaRoutesChanged()
    }

    /**
     * Обработчик нажатия на устройство (для подключения к нему).
     */
    public fun connect(device: CastDeviceInfo) {
        // CONNECTING is set locally before the manager call, so it shows at once.
        updateLocalCastDevice(
            device.copy(connectionState = CastConnectionState.CONNECTING),
        )
        connectionManager.connect(device)
    }

    /**
     * Обработчик нажатия на подключенное устройство (для отключения).
     */
    public fun disconnect(device: CastDeviceInfo) {
        // The manager disconnects without a device argument. The local state then marks the
        // clicked device DISCONNECTED.
        connectionManager.disconnect()
        updateLocalCastDevice(
            device.copy(connectionState = CastConnectionState.DISCONNECTED),
        )
    }

    /**
     * Обработчик нажатия на кнопку повторного сканирования окружения в поисках устройств.
     */
    public fun retryDiscovering() {
        connectionManager.startDiscoveringCastDevices()
    }

    override fun onCleared() {
        // Discovery started in onStart or retryDiscovering is stopped here. The subscription ends
        // with viewModelScope.
        connectionManager.stopDiscoveringCastDevices()
    }

    /**
     * Поиск устройства, для которого поменялось состояние подключения, и его перезапись.
     * Это нужно, т.к. состояние подключения для устройств существует локально в этой ViewModel
     * и в [CastConnectionManager].
     *
     * @param updatedDevice Устройство с обновленным состоянием подключения.
     */
    private fun updateLocalCastDevice(updatedDevice: CastDeviceInfo) {
        // The local update applies only while a device list is shown. In any other state it is
        // ignored.
        val devices = (state.value as? CastDiscoveryState.AvailableDevices) ?: return

        val mutableDevices = devices.devices.toMutableList().apply {
            replaceAll {
                when {
                    // Devices are matched by id. If no id matches, the list is republished
                    // unchanged.
                    it.id == updatedDevice.id -> updatedDevice
                    else -> it
                }
            }
        }

        // The next devices emission from the manager replaces this local copy.
        state.value = CastDiscoveryState.AvailableDevices(mutableDevices.toImmutableList())
    }

    /**
     * Подписка на изменения видимых устройств в окружении,
     * преобразование изменений устройств и соединения в состояние cast-диалога.
     */
    private fun observeOnMediaRoutesChanged() {
        // onStart suspends until the connection leaves INITIALIZING, so nothing reaches state
        // before then and viewState stays Searching().
        connectionManager
            .connection
            .onStart {
                // Дожидаемся, пока интеграция установит состояние.
                connectionManager
                    .connection
                    .first { it != CastConnectionState.INITIALIZING }
                    .let {
                        // Discovery is started only when cast is not NOT_AVAILABLE, and only once
                        // per subscription.
                        if (it != CastConnectionState.NOT_AVAILABLE) {
                            // Запускаем сканирование устройств, если каст может быть поддержан.
                            connectionManager.startDiscoveringCastDevices()
                        }
                    }
            }
            .map {
                // Every state except INITIALIZING and NOT_AVAILABLE collapses to CONNECTED, so
                // with distinctUntilChanged the combine re-emits only when cast availability
                // changes, not on connect or disconnect. Per-device connection state comes from
                // the devices list and from local updates.
                when (it) {
                    CastConnectionState.INITIALIZING,
                    CastConnectionState.NOT_AVAILABLE,
                    -> it

                    else -> CastConnectionState.CONNECTED
                }
            }
            .distinctUntilChanged()
            .combine(connectionManager.devices) { connection, devices ->
                when {
                    // NOT_AVAILABLE takes precedence over any devices state.
                    connection == CastConnectionState.NOT_AVAILABLE -> CastDiscoveryState.NotAvailable
                    devices is CastDevicesState.NoDevices -> CastDiscoveryState.NoDevices
                    devices is CastDevicesState.AvailableDevices -> {
                        CastDiscoveryState.AvailableDevices(devices.list.toImmutableList())
                    }

                    else -> CastDiscoveryState.Searching(devices is CastDevicesState.NoDevicesNoWifi)
                }
            }
            .onEach { state.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Состояние отображения cast-диалога.
     */
    public sealed interface CastDiscoveryState {

        /**
         * Стейт, показывающий, что библиотека проверяет наличие cast устройств,
         * а также, связь.
         *
         * @param isDeviceNotAttachedToWifi Признак того, что девайс к сети не подключен.
         */
        public data class Searching(
            val isDeviceNotAttachedToWifi: Boolean = false,
        ) : CastDiscoveryState

        /**
         * Стейт, показывающий, что cast на устройстве недоступен.
         */
        public data object NotAvailable : CastDiscoveryState

        /**
         * Стейт, показывающий, что cast-устройств в сети не найдено.
         */
        public data object NoDevices : CastDiscoveryState

        /**
         * Стейт, объединяющий в себе найденные устройства, к которым возможно подкючение.
         *
         * @param devices Найденные устройства.
         */
        public data class AvailableDevices(
            val devices: ImmutableList<CastDeviceInfo>,
        ) : CastDiscoveryState
    }
}
