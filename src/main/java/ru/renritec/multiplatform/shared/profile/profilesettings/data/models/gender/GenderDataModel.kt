/*
 * Gender enum serialized as "M" for Male and "F" for Female.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.gender

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class GenderDataModel {
    @SerialName("M")
    Male,

    @SerialName("F")
    Female;
}
