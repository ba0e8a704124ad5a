/*
 * Builds this feature's Koin module from dependencies handed in by the caller and loads it into
 * the global Koin instance as soon as an object is constructed. Each construction builds and loads
 * a new module and keeps it in the public field.
 */
package ru.renritec.videouploader.info.api

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.videouploader.core.data.VideosRepository

class UploadVideoInfoKoinApi(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    resourcesProvider: ResourcesProvider,
    popupNotificationManager: PopupNotificationManager,
    videosRepository: VideosRepository,
    submenuManager: SubmenuManager
) : UploadVideoInfoApi {

    @JvmField
    var module: Module? = null

    init {
        module = uploadVideoInfoModule(
            networkClient,
            renritecHostProvider,
            resourcesProvider,
            popupNotificationManager,
            videosRepository,
            submenuManager
        ).also {
            // Inside also the module is loaded before it is returned, so the field is assigned
            // only after loadModules completes without throwing.
            KoinJavaComponent.getKoin().loadModules(
                listOf(it)
            )
        }
    }
}
