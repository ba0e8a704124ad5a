/*
 * Receives module status updates and ignores them, since emit has an empty body.
 */
package ru.renritec.adsdk.banner.ui.webview.pool

import ru.renritec.adsdk.common.adsdk_component.ModuleStatus
import kotlinx.coroutines.flow.FlowCollector

internal object ModuleStateCollector : FlowCollector<ModuleStatus> {
    override suspend fun emit(value: ModuleStatus) {
    }
}
