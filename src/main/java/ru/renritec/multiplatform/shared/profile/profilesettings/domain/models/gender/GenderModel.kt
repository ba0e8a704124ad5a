package ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender

/**
 * A profile's gender (no file held it; written from its callers: the gender dialog, the gender
 * mappers and the profile settings view models name only these two).
 */
enum class GenderModel {
    Female,
    Male,
}
