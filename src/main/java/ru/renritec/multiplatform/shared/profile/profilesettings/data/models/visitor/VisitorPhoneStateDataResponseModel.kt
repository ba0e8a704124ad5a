/*
 * Maps the serialized phone-state values "migrated" and "ok" to enum constants and converts each
 * to its MigrationStatus.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.visitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.MigrationStatus

@Serializable
internal enum class VisitorPhoneStateDataResponseModel {
    @SerialName("migrated")
    Migrated,

    @SerialName("ok")
    Ok;

    fun toDomain(): MigrationStatus {
        // This exhaustive when requires a branch for every constant.
        return when (this) {
            Migrated -> MigrationStatus.Migrated
            Ok -> MigrationStatus.Ok
        }
    }
}
