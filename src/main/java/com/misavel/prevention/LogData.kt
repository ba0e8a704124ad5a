package com.misavel.prevention

import kotlinx.serialization.SerialName

/**
 * Model class for log data
 *
 */
@kotlinx.serialization.Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.logdata.LogData")
internal data class LogData(
    val id: Long,
    val time: Long,
    val level: LogLevel,
    val tag: String,
    val message: String,
    val error: String?,
)
