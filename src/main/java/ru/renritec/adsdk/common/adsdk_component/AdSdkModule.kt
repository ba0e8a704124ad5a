/*
 * Base for SDK modules that merge an SDK-wide status and the module's own status into one
 * moduleState. Subclasses write to sdkStateSource and moduleStateSource. Each non-Idle merged
 * value is passed to onStateChanged by a collector started in init on sdkStateListenDispatcher.
 */
package ru.renritec.adsdk.common.adsdk_component

import component.SdkComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class AdSdkModule(
    sdkStateListenDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : SdkComponent {

    abstract fun getModuleName(): String

    protected val sdkStateSource: MutableStateFlow<ModuleStatus> = MutableStateFlow(ModuleStatus.Idle)

    protected val moduleStateSource: MutableStateFlow<ModuleStatus> = MutableStateFlow(ModuleStatus.Idle)

    abstract fun onStateChanged(state: ModuleStatus)

    /**
     * No dispatcher is given, so work launched here without one, including the stateIn sharing,
     * runs on Dispatchers.Default.
     */
    protected val scope = CoroutineScope(SupervisorJob())

    protected val moduleState: StateFlow<ModuleStatus> =
        combine(
            sdkStateSource,
            moduleStateSource,
        ) { sdkStatus, moduleSource ->
            sdkStatus.takeIf { it !is ModuleStatus.Idle }
                ?: moduleSource
        }.stateIn(scope, SharingStarted.Eagerly, ModuleStatus.Idle)

    init {
        // This can run before the subclass constructor has finished, so onStateChanged may be
        // called early.
        scope.launch(sdkStateListenDispatcher) {
            moduleState.collect(StateChangeCollector(this@AdSdkModule))
        }
    }

}
