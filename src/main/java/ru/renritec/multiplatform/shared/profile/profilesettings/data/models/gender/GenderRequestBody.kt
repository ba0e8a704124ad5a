/*
 * Request body carrying one gender, serialized under the key "gender".
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.gender

import kotlinx.serialization.Serializable

@Serializable
internal data class GenderRequestBody(
    val gender: GenderDataModel,
)
