package mappers

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper.ProfileSettingsGender

/** The gender the settings' dialog picks, as the profile model holds it (written from the profile settings view model). */
internal object GenderModelMapper {
    fun toModel(gender: ProfileSettingsGender): GenderModel = when (gender) {
        ProfileSettingsGender.MALE -> GenderModel.Male
        ProfileSettingsGender.FEMALE -> GenderModel.Female
    }
}
