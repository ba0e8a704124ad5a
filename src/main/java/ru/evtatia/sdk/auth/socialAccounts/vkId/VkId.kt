package ru.evtatia.sdk.auth.socialAccounts.vkId

/** The VK ID screen's contract: it shows progress while the VK SDK signs in. */
object VkId {

    sealed class State {
        data object Progress : State()
    }

    sealed class Action
}
