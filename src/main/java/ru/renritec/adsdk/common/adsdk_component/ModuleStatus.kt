package ru.renritec.adsdk.common.adsdk_component

/** The state of an SDK module (or of the whole SDK): idle until it is started, then active. */
sealed interface ModuleStatus {
    object Idle : ModuleStatus
    object Active : ModuleStatus
}
