/*
 * Serializable record of one running process: its ids, package names, importance and LRU values,
 * and the component model behind its importance reason.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the encoded type name fixed even if this class is renamed or
 * moved to another package.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ProcessListRunningProcessesModel")
data class ProcessListRunningProcessesModel(
    val importance: Int,
    val importanceReasonCode: Int,
    val importanceReasonPid: Int,
    val lru: Int,
    val pid: Int,
    val pkgList: Array<String>,
    val processName: String,
    val uid: Int,
    val importanceReasonComponent: ProcessListComponentModel,
)
