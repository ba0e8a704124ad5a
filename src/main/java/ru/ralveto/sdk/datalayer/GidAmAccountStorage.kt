/*
 * Implements IAccountStorage on top of GidAccountProvider, reports StorageType.AM, and passes
 * account calls through unchanged. Tokens are keyed by clientId: setToken always uses the
 * constructor's clientId, and getToken uses its own argument unless that is empty.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.objects.OpenAuthToken

internal class GidAmAccountStorage(private val clientId: String) : IAccountStorage {

    private val accountProvider: GidAccountProvider by GidServiceLocator.inject()

    override fun getStorageType(): GidDictionary.StorageType {
            return GidDictionary.StorageType.AM
        }

    override fun addAccount(accountName: String): Account? {
        return accountProvider.createAccount(accountName)
    }

    override fun checkIsAvailable(): Boolean {
        return accountProvider.checkIsAvailable()
    }

    override fun getAccounts(): Array<Account> {
        return accountProvider.getAccounts()
    }

    override fun getToken(accountName: String, clientId: String): OpenAuthToken? {
        // On an instance built with "app1", getToken(name, "") looks up the "app1" entry.
        val actualClientId = if (clientId.isEmpty()) {
            this@GidAmAccountStorage.clientId
        } else {
            clientId
        }
        return accountProvider.getToken(accountName, actualClientId)
    }

    override fun setToken(accountName: String, token: OpenAuthToken) {
        accountProvider.setToken(accountName, clientId, token)
    }
}
