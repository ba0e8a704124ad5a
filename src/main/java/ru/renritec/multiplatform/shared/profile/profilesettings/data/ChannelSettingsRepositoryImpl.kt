/*
 * Implements ChannelSettingsRepository with a no-argument constructor and no members of its own.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data

import ru.renritec.multiplatform.shared.profile.profilesettings.domain.channelsettings.ChannelSettingsRepository

class ChannelSettingsRepositoryImpl() : ChannelSettingsRepository
