/*
 * Contract for the traffic figures the views draw and for the update call that replaces them.
 * Delegate is a single object wrapping one TrafficMonitorViewDataHolderDelegate, so every view
 * that delegates to it reads the same totals and points, and one update reaches them all. Its
 * getters only forward to that instance.
 */
package ru.renritec.common.traffic.monitor.ui.view

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetPoint

@Immutable
public interface TrafficMonitorViewDataHolder {

    public val inBytes: Long

    public val outBytes: Long

    public val points: ImmutableList<TrafficWidgetPoint>

    public fun update(data: TrafficWidgetData)

    public object Delegate : TrafficMonitorViewDataHolder {
        private val delegate = TrafficMonitorViewDataHolderDelegate()

        @get:Stable
        public override val inBytes: Long
            get() = delegate.inBytes

        @get:Stable
        public override val outBytes: Long
            get() = delegate.outBytes

        @get:Stable
        public override val points: ImmutableList<TrafficWidgetPoint>
            get() = delegate.points

        override fun update(data: TrafficWidgetData) {
            delegate.update(data)
        }
    }
}
