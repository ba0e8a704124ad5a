/*
 * Declares one suspend call that sets the support link for a user and returns the resulting
 * profile appearance.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.donations

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile.ProfileAppearanceModel

/**
 * обновление ссылки на поддержку канала
 */
interface UpdateDonationUrlRepository {
    suspend fun updateDonationUrl(userId : Long, url : String)
    : Result<ProfileAppearanceModel>
}
