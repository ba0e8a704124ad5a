package ru.renritec.adsdk.internal.kernel

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.adsdk.common.adsdk_component.AdSdkState

import logs.AdSdkLogs

// Passes every new SDK state on to all modules of the kernel
internal class StateFanoutCollector(private val kernel: AdSdkKernel) : FlowCollector<AdSdkState> {
    override suspend fun emit(value: AdSdkState) {
        AdSdkLogs.logger().d(
            "AdSDK",
            "SdkKernel : " + "[fanout] sdk state <$value> -> (${kernel.modules.size} modules)"
        )
        // Every module receives the same state, in list order; with an empty list only the log
        // line is written.
        kernel.modules.forEach { module ->
            module.parentState.value = value
        }
    }
}
