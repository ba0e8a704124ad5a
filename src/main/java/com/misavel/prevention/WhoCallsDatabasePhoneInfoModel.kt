/*
 * Holds a phone lookup result: required fraud and spam flags plus an optional label and category
 * list.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.WhoCallsDatabasePhoneInfoModel")
internal data class WhoCallsDatabasePhoneInfoModel(
    val isFraud: Boolean,
    val isSpammer: Boolean,
    val label: String? = null,
    val categories: List<String>? = null,
)
