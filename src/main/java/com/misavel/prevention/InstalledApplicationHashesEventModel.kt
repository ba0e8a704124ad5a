/*
 * Serializable event holding hashes of installed applications plus a scanPart summary, on top of
 * the common event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only serverEventDateTime and permissions have defaults, so decoding fails when any other field,
 * including scanPart, is missing from the input.
 */
@Serializable
@SerialName("InstalledApplicationHashesEvent")
internal data class InstalledApplicationHashesEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val installedApplicationHashes: List<InstalledApplicationHashesListModel>,
    val scanPart: EventSummary
) : BaseEventModel()
