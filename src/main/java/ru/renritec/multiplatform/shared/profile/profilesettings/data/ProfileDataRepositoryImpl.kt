/*
 * Implements ProfileDataRepository with a no-argument constructor and no members of its own.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileDataRepository

class ProfileDataRepositoryImpl() : ProfileDataRepository
