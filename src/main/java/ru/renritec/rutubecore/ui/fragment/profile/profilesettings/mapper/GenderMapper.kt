/*
 * Maps an optional GenderModel to a localized title read through ResourcesProvider, or to the
 * one-letter code "M" or "F".
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper

import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.rutubecore.R

internal class GenderMapper(private val resourcesProvider: ResourcesProvider) {

    /**
     * Null and any value other than Male or Female give an empty title here, and toDto gives null
     * for the same cases.
     */
    fun toTitle(gender: GenderModel?): String {
        return when (gender) {
            GenderModel.Male -> {
                resourcesProvider.getString(
                    R.string.profile_gender_option_male_value
                )
            }

            GenderModel.Female -> {
                resourcesProvider.getString(
                    R.string.profile_gender_option_female_value
                )
            }

            else -> {
                ""
            }
        }
    }

    fun toDto(gender: GenderModel?): String? {
        return when (gender) {
            GenderModel.Male -> "M"
            GenderModel.Female -> "F"
            else -> null
        }
    }
}
