/*
 * Passes each merged module status to the module's onStateChanged, except Idle.
 */
package ru.renritec.adsdk.common.adsdk_component

import kotlinx.coroutines.flow.FlowCollector

internal class StateChangeCollector(
    private val module: AdSdkModule
) : FlowCollector<ModuleStatus> {
    override suspend fun emit(value: ModuleStatus) {
        // Idle is the flow's initial value, so this skips a startup callback.
        if (value == ModuleStatus.Idle) return
        module.onStateChanged(value)
    }
}
