/*
 * Serializable model whose only field, productCode, decodes to null when the key is absent.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class EntryPointSettingsResponse(
    val productCode: String? = null
)
