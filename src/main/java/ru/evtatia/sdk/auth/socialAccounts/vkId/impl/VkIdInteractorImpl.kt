/*
 * Assembles the parameters the VK SDK needs from the repository's client secret and from the host
 * app's label, icon, version and VK app id, and wraps them in an Init action. Building stops with
 * Cancel as soon as the secret or the icon is missing, so no partial parameters are ever returned.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository

internal class VkIdInteractorImpl(
    private val vkIdRepository: VkIdRepository
) : VkIdInteractor {

    override suspend fun initVkSdk(context: Context): VkId.Action {
        // A null secret from the repository ends initialisation here with Cancel, before any
        // context lookups run.
        val authModel = vkIdRepository.getClientSecretKey() ?: return VkId.Action.Cancel
        val authModelData = VkClientAuthLibConfig.AuthModelData(
            authModel,
            VkClientLibverifyInfo.disabled(),
            true,
        )

        val label = context.applicationInfo.labelRes
        val appName = context.getString(label)
        // The icon and the app name resolved above together form the UI info, and a null icon
        // cancels initialisation.
        val icon = context.applicationInfo.loadIcon(context.packageManager)
            ?: return VkId.Action.Cancel
        val vkClientUiInfo = VkClientUiInfo(
            icon,
            appName
        )
        @Suppress("Deprecation")
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A missing versionName leaves the version as an empty string instead of cancelling.
        val version: String = packageInfo?.versionName ?: kotlin.run { "" }
        val appInfo = SuperappConfig.AppInfo(
            appName,
            VK.getAppId(context).toString(),
            version
        )
        return VkId.Action.Init(
            parameters = VkIdSdkParameters(
                authModelData = authModelData,
                vkClientUiInfo = vkClientUiInfo,
                appInfo = appInfo,
            )
        )
    }

}
