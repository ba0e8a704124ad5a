/*
 * Serializable snapshot of a signed-in user that AuthorizedUserStorage stores as JSON.
 */
package ru.renritec.rutubecore.manager.auth

import java.io.Serializable

data class AuthorizedUser(
    val userId: Long?,
    val token: String?,
    val email: String?,
    val userName: String? = null,
    val linkedPhone: String? = null,
    val maskedLinkedPhone: String? = null,
    val isPhoneLinkedOnThisDevice: Boolean? = null,
    val avatarUrl: String? = null,
    val childAccounts: List<ChildAccount>? = null,
    val currentChildAccount: ChildAccount? = null
) : Serializable {

    /**
     * True if a masked phone is present or the device-link flag is exactly true, so a null flag
     * counts as false.
     */
    fun isPhoneLinked(): Boolean = maskedLinkedPhone != null || isPhoneLinkedOnThisDevice == true
}
