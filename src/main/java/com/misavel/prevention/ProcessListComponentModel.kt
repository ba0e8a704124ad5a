/*
 * Serializable pair of two strings, pkg and cls, declared public so code outside this module can
 * build it.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ProcessListComponentModel")
data class ProcessListComponentModel(
    val pkg: String,
    val cls: String
)
