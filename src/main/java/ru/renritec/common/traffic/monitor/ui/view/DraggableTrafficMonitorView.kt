/*
 * Android View that hosts the draggable traffic monitor composable inside classic view layouts.
 * Its figures come from the shared TrafficMonitorViewDataHolder.Delegate object, so update on any
 * instance feeds every view using that delegate. The snapshot state behind the delegate makes
 * Content recompose when the data changes.
 */
package ru.renritec.common.traffic.monitor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import ru.renritec.common.traffic.monitor.ui.DraggableTrafficMonitor

public class DraggableTrafficMonitorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr),
    TrafficMonitorViewDataHolder by TrafficMonitorViewDataHolder.Delegate,
    TrafficMonitorView {

    @Composable
    override fun Content() {
        // Safe-content insets keep the widget clear of system bars and display cutouts.
        DraggableTrafficMonitor(
            modifier = Modifier.windowInsetsPadding(WindowInsets.safeContent),
            totalIncomingBytes = inBytes,
            totalOutgoingBytes = outBytes,
            recentTraffic = points,
        )
    }
}
