/*
 * Builds a KidsProfileRepository by creating the two kids-profile network APIs and passing them,
 * together with the given storage, host provider and resources provider, into
 * KidsProfileRepositoryImpl.
 */
package ru.renritec.kidsprofile.common.domain.repository

import okhttp3.OkHttpClient
import ru.renritec.core.ResourcesProvider
import ru.renritec.kidsprofile.api.data.remote.network.api.KidsProfileApiFactory
import ru.renritec.kidsprofile.common.data.repository.KidsProfileRepositoryImpl
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

object KidsProfileRepositoryFactory {

    /**
     * Holds no state of its own, so each call makes new API instances and a new repository.
     * Callers that want one shared repository must keep the result themselves.
     */
    fun create(
        okHttpClient: OkHttpClient,
        kidsChildProfileStorage: KidsChildProfileStorage,
        hostProvider: RenritecHostProvider,
        resourcesProvider: ResourcesProvider,
    ): KidsProfileRepository {
        // Both APIs get the host returned by getRenritecHost() when create runs, and share one
        // OkHttpClient. hostProvider is also handed to the repository separately.
        return KidsProfileRepositoryImpl(
            kidsRenritecPassApi = KidsProfileApiFactory.createKidsRuPassApi(
                baseUrl = hostProvider.renritecHost,
                okHttpClient = okHttpClient,
            ),
            kidsProfileApi = KidsProfileApiFactory.createKidsSquirrelApi(
                baseUrl = hostProvider.renritecHost,
                okHttpClient = okHttpClient,
            ),
            kidsChildProfileStorage = kidsChildProfileStorage,
            hostProvider = hostProvider,
            resourcesProvider = resourcesProvider,
        )
    }
}
