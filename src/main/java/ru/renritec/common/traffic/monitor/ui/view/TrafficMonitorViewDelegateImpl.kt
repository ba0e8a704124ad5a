/*
 * Adds a traffic widget over an activity's content and keeps it fed with data mapped from the
 * supplied flow for as long as the activity's lifecycle allows. onCreate checks the enabled switch
 * and looks for an existing widget, adds the view full size, then starts collection. dataFlow
 * gives the same mapping with no view attached.
 */
package ru.renritec.common.traffic.monitor.ui.view

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.traffic.monitor.store.TrafficMonitorData
import ru.renritec.common.traffic.monitor.ui.TrafficMonitorUiMapper
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData
import kotlin.reflect.KProperty

internal class TrafficMonitorViewDelegateImpl(
    private val isWidgetEnabled: () -> Boolean,
    private val trafficMonitorData: () -> Flow<TrafficMonitorData>,
) : TrafficMonitorViewDelegate {

    override fun onCreate(activity: ComponentActivity, type: TrafficMonitorWidgetType) {
        // Both checks run on every call, so a disabled widget or one already carrying the widget
        // id leads to no second widget being added.
        if (!isWidgetEnabled()) return
        if (TrafficMonitorViewUtils.hasInParent(activity)) return

        val trafficMonitorView = TrafficMonitorViewUtils.createView(activity, type)
        activity.addContentView(
            trafficMonitorView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        trafficMonitorView.let {
            // The views that createView builds must implement TrafficMonitorViewDataHolder for
            // this cast to hold.
            startObserveNetworkTraffic(activity.lifecycle, it as TrafficMonitorViewDataHolder)
        }
    }

    override fun isEnabled(): Boolean = isWidgetEnabled()

    override fun dataFlow(): Flow<TrafficWidgetData> =
        trafficMonitorData().map {
            TrafficWidgetData(
                it.totalIncomingBytes,
                it.totalOutcomingBytes,
                TrafficMonitorUiMapper.map(it.entries)
            )
        }

    fun startObserveNetworkTraffic(
        lifecycle: Lifecycle,
        widget: TrafficMonitorViewDataHolder,
    ) {
        // Collection is active only while the lifecycle is at least CREATED and ends with the
        // lifecycle scope; flowOn moves only the upstream and the mapping to IO, so update runs on
        // the scope's own dispatcher.
        trafficMonitorData()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map {
                TrafficWidgetData(
                    it.totalIncomingBytes,
                    it.totalOutcomingBytes,
                    TrafficMonitorUiMapper.map(it.entries)
                )
            }
            .flowOn(Dispatchers.IO)
            .onEach { widget.update(it) }
            .launchIn(lifecycle.coroutineScope)
    }

    /**
     * Returns itself, so a property declared with `by` yields this same delegate.
     */
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): TrafficMonitorViewDelegate = this
}
