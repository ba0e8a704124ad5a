/*
 * Gender choices for profile settings, each carrying the string resource shown as its title.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper

import androidx.annotation.StringRes
import ru.renritec.rutubecore.R

internal enum class ProfileSettingsGender(@param:StringRes val titleRes: Int) {
    MALE(R.string.profile_settings_gender_male),
    FEMALE(R.string.profile_settings_gender_female),
}
