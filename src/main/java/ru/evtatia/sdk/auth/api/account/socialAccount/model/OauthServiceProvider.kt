// Written from its callers: the social-account providers the auth screens bind, unbind and name.
package ru.evtatia.sdk.auth.api.account.socialAccount.model

import kotlinx.serialization.Serializable

@Serializable
enum class OauthServiceProvider { SBER, VK, ESIA }
