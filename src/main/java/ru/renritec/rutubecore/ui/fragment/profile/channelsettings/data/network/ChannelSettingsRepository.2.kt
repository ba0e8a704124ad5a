package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network

import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Builds the repository on a Ktorfit API that reuses the network client's HttpClient. When
 * renritecHost is null, no base URL is set.
 */
fun ChannelSettingsRepository(
   networkClient: NetworkClient,
   hostProvider: RenritecHostProvider,
   networkErrorMessageResolver: NetworkErrorMessageResolver
) : ChannelSettingsRepository = ChannelSettingsRepositoryImpl(
   channelSettingsApi = ktorfit {
      hostProvider.renritecHost?.let { baseUrl(it) }
      httpClient(httpClient = networkClient.httpClient)
   }.createChannelSettingsApi(client = networkClient),
   networkErrorMessageResolver = networkErrorMessageResolver
)
