package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Implements [ChannelSettingsApi] from its request annotations, as Ktorfit's processor would; the requests go through
 * the network client, which is the [RequestExecutor].
 */
internal fun Ktorfit.createChannelSettingsApi(client: NetworkClient): ChannelSettingsApi =
    create(ChannelSettingsApi::class, client as RequestExecutor)
