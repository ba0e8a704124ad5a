package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

/**
 * Returns an action instead of raw parameters, so callers can handle Cancel.
 */
interface VkIdInteractor {

    /**
     * Builds the parameters for VK SDK
     *
     * @return action with SDK parameters, or cancel when they cannot be built
     */
    suspend fun initVkSdk(context: Context): VkId.Action

}
