/*
 * Sends the access token and nickname to the account repository and folds the outcome into a
 * Nickname.Action: success becomes SetNicknameSuccess and failure becomes SetNicknameFail.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.api.account.AccountRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.nickname.Nickname

internal class NicknameInteractorImpl(
    private val accountRepository: AccountRepository
) : NicknameInteractor {
    override suspend fun displayName(
        accessToken: String,
        nickname: String
    ): Nickname.Action = accountRepository.displayName(accessToken, nickname)
        .fold(
            { Nickname.Action.SetNicknameSuccess(it) },
            { Nickname.Action.SetNicknameFail(it as Failure) }
        )
}
