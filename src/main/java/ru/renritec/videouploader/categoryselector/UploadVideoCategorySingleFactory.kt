/*
 * Assembles an UploadVideoCategoryRepository: a UrlProvider and a HostProvider come from the Koin
 * scope, the current host and that provider feed KtorfitDsl.build through a KtorfitBuilderConfig,
 * and the built client plus the provider go into a MediaLoader.
 */
package ru.renritec.videouploader.categoryselector

import de.jensklingenberg.ktorfit.internal.b_2
import httpapi.KtorfitDsl
import network.UrlProvider
import org.koin.core.scope.Scope
import parameters.InstanceParams
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.shared.video.uploadvideo.category.data.MediaLoader
import ru.renritec.multiplatform.shared.video.uploadvideo.category.data.UploadVideoCategoryRepository
import uploadcategory.KtorfitBuilderConfig

class UploadVideoCategorySingleFactory : Function2<Scope, InstanceParams, Any> {
    override fun invoke(scope: Scope, params: InstanceParams): Any {
        val networkClient: UrlProvider = scope.d(null, null, UrlProvider::class)
        val hostProvider: HostProvider = scope.d(null, null, HostProvider::class)
        val mediaLoader = MediaLoader(
            KtorfitDsl.build(KtorfitBuilderConfig(hostProvider.getHost(), networkClient)),
            networkClient as b_2,
        )
        return UploadVideoCategoryRepository(mediaLoader)
    }
}
