// Written from its callers: the signed-in account the passport, aux-token and nickname screens show (the form the screens read).
package ru.evtatia.sdk.auth.api.account.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

@Serializable
data class UserAccount(
    val uid: String,
    val email: EmailInfo,
    val phone: PhoneInfo,
    val displayName: DisplayNameInfo,
    val password: PasswordInfo,
    val avatar: AvatarInfo,
    val services: List<Service> = emptyList(),
    val socialAccounts: List<SocialAccount> = emptyList(),
)

@Serializable
data class EmailInfo(val title: String?, val modifiable: Boolean)

@Serializable
data class PhoneInfo(val title: String?, val modifiable: Boolean)

@Serializable
data class DisplayNameInfo(val title: String?, val modifiable: Boolean)

@Serializable
data class PasswordInfo(val modifiable: Boolean)

@Serializable
data class AvatarInfo(val url: String?)

/** A social account bound to the user's account. */
@Serializable
data class SocialAccount(val id: String, val provider: OauthServiceProvider)
