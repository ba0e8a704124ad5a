/*
 * Gives callers a factory function named after the interface, so they get an instance without
 * naming the implementation class. The file annotation fixes the generated JVM class name.
 */
@file:JvmName("ChannelSettingsInteractorKt")

package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain

import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.BitmapInteractor
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.ChannelSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository

/**
 * Only the interface type is exposed, and the three dependencies are passed through by name.
 */
internal fun ChannelSettingsInteractor(
    bitmapInteractor: BitmapInteractor,
    profileSettingsRepository: ProfileSettingsRepository,
    channelSettingsRepository: ChannelSettingsRepository,
): ChannelSettingsInteractor = ChannelSettingsInteractorImpl(
    bitmapInteractor = bitmapInteractor,
    profileSettingsRepository = profileSettingsRepository,
    channelSettingsRepository = channelSettingsRepository,
)
