/*
 * Declares one suspend call that maps setting a display name to a Nickname.Action.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname

interface NicknameInteractor {
    suspend fun displayName(accessToken: String, nickname: String): Nickname.Action
}
