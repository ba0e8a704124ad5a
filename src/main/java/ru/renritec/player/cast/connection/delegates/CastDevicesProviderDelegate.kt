/*
 * Keeps a state flow of available cast devices, rebuilt on each route callback from the router and
 * on each device info emission from the connection delegate. Each refresh filters the router's
 * routes into device infos. It then publishes them at once or after a short wait, so a burst of
 * updates ends with one publish. An empty list publishes Searching and launches a follow-up job,
 * while a non-empty list publishes AvailableDevices. resetDevices stops all jobs and returns to
 * Empty, and does nothing before start.
 */
package ru.renritec.player.cast.connection.delegates

import android.annotation.SuppressLint
import android.os.SystemClock
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mapper.RouteDeviceMapper
import o3.F_2
import ru.renritec.player.cast.connection.api.CastConnectionState
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDevicesState

class CastDevicesProviderDelegate(
    private val castConnectionDelegate: CastConnectionDelegate
) : BaseCastDelegate(2) {

    /**
     * Starts as Empty and returns to Empty on reset; Searching means the last list was empty,
     * AvailableDevices carries a non-empty list.
     */
    private val mutableDevicesState = MutableStateFlow<CastDevicesState>(CastDevicesState.Empty)
    val devicesState = mutableDevicesState.asStateFlow()

    private var subscriptionJob: Job? = null
    private var scheduledUpdateJob: Job? = null

    /**
     * Uptime of the last publish; it stays zero until the first one, which lets
     * calculateDebounceTime publish the first list at once.
     */
    private var lastUpdateTime = 0L

    private var devicesJob: Job? = null
    private var noDevicesJob: Job? = null

    override fun cancelSubscription() {
        subscriptionJob?.cancel()
    }

    override fun resetDevices() {
        // Before start there is nothing to stop, so the state is left as it is.
        if (!isStarted) return

        release()
        // выключаем подписку на castConnectionDelegate.deviceInfoFlow
        subscriptionJob?.cancel()
        // Clearing the job makes later resubscribe calls return without subscribing again.
        subscriptionJob = null
        cancelScheduledUpdate()
        devicesJob?.cancel()
        noDevicesJob?.cancel()

        publishState(CastDevicesState.Empty)
    }

    override fun resubscribe() {
        // Only re-subscribes while a subscription exists, so after resetDevices this does nothing.
        if (subscriptionJob == null) {
            return
        }
        subscribeOnDeviceConnection()
    }

    override fun onRouteAdded(router: F_2, info: F_2.h_2) {
        refreshDevices()
    }

    override fun onRouteChanged(router: F_2, info: F_2.h_2) {
        refreshDevices()
    }

    override fun onRouteRemoved(router: F_2, info: F_2.h_2) {
        refreshDevices()
    }

    @SuppressLint("RestrictedApi")
    private fun refreshDevices() {
        val connectionState = castConnectionDelegate.connectionState.value
        // With no router the list is empty, which publishes Searching.
        val devices = mediaRouter?.let { F_2.f() }
            .orEmpty()
            .filter { !it.d() && it.g && it.h(routeSelector) }
            .map {
                // Routes in the connected or connecting route state take the connection delegate's
                // own state; the state of every other route is mapped from the route itself.
                val routeState = when (it.i) {
                    CastConnectionState.CONNECTED.routeState,
                    CastConnectionState.CONNECTING.routeState -> connectionState
                    else -> RouteDeviceMapper.connectionStateOf(it)
                }
                RouteDeviceMapper.toDeviceInfo(it, routeState)
            }
        val time = SystemClock.uptimeMillis()
        // Example: a publish 100 ms ago gives a 100 ms wait, while one 400 ms ago gives 0 and
        // publishes now.
        val delay = calculateDebounceTime(time)
        if (delay <= 0) {
            publishDevices(devices)
        } else {
            // Если несколько обновлений подряд прошли, просто запланировать последний
            cancelScheduledUpdate()
            // Captures this call's list, so when the wait ends the list built here is published.
            scheduledUpdateJob = scope().launch {
                delay(delay)
                publishDevices(devices)
            }
        }
    }

    private fun publishState(state: CastDevicesState) {
        mutableDevicesState.value = state
    }

    private fun cancelScheduledUpdate() {
        scheduledUpdateJob?.cancel()
    }

    private fun subscribeOnDeviceConnection() {
        subscriptionJob?.cancel()
        subscriptionJob = scope().launch {
            // collectLatest reruns refreshDevices for every emission of deviceInfoFlow.
            castConnectionDelegate.deviceInfoFlow.collectLatest {
                refreshDevices()
            }
        }
    }

    private fun publishDevices(devices: List<CastDeviceInfo>) {
        // Stamped before publishing so the next refresh measures its wait from here.
        lastUpdateTime = SystemClock.uptimeMillis()
        // A direct publish also drops any pending delayed one, so an older list cannot overwrite
        // this one.
        cancelScheduledUpdate()
        devicesJob?.cancel()

        if (devices.isEmpty()) {
            publishState(CastDevicesState.Searching)
            noDevicesJob = scope().launch {
                scheduleInstallNoDevicesNoWifi()
            }
        } else {
            publishState(CastDevicesState.AvailableDevices(list = devices))
        }
    }

    private fun calculateDebounceTime(time: Long): Long {
        val delay = time - lastUpdateTime
        return when {
            // No publish yet: -1 makes refreshDevices publish immediately.
            lastUpdateTime <= 0 -> -1L
            delay > 300 -> 0L
            else -> delay
        }
    }
}
