/*
 * Finds the current user by scanning stored accounts in storage order and returning the first one
 * whose token is complete and valid.
 */
package ru.ralveto.sdk.businesslayer

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.TokenParser
import ru.ralveto.sdk.objects.GidUser

internal class CurrentUserRequest : AbstractRequest<GidUser?>() {

    private val accountStorage: IAccountStorage by lazy {
        GidServiceLocator.inject(IAccountStorage::class.java)
    }

    private val tokenParser: TokenParser by lazy {
        GidServiceLocator.inject(TokenParser::class.java)
    }

    override fun execute(): GidUser? {
        accountStorage.getAccounts().forEach { acc ->
            val name = acc.name
            val accountType = acc.type
            val token = accountStorage.getToken(name)
            if (token == null) return@forEach
            // A blank token part or an expired token skips the account instead of failing, and the
            // next account is tried.
            if (token.idToken.isBlank() ||
                token.accessToken.isBlank() ||
                token.refreshToken.isBlank() ||
                token.isExpired()
            ) return@forEach

            // The user id comes from the parsed id token. A null parse result or a blank id also
            // skips the account, and null is returned when no account passes.
            val tkn = tokenParser.parseToken(token.idToken)
            val accountId = tkn?.id
            if (accountId.isNullOrBlank()) return@forEach

            return GidUser(accountId, name, accountType)
        }
        return null
    }
}
