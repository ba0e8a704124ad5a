/*
 * Tab loader that passes one BaseSourceLoader straight to the single-loader constructor of
 * DefaultTabLoaderExt and adds no behaviour of its own.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.source.BaseSourceLoader

class NotificationTabLoader(
    loader: BaseSourceLoader,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) : DefaultTabLoaderExt(loader, networkClient, auth, renritecHostProvider) {

}
