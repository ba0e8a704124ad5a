/*
 * Contract for storing SDK accounts and their OAuth tokens, keyed by account name, and for
 * reporting the storage type in use.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken

interface IAccountStorage {

  fun getStorageType(): GidDictionary.StorageType

  fun getCurrentAccount(): GidAccount?

  fun getAccounts(): Array<Account>

  fun setAccount(account: GidAccount)

  fun getAccount(accountName: String): Account?

  fun addAccount(accountName: String): Account?

  fun removeAccount(accountName: String): Int

  fun removeAccount()

  fun removeAllAccounts(): Int

  fun getToken(accountName: String, clientId: String = ""): OpenAuthToken?

  fun setToken(accountName: String, token: OpenAuthToken)

  fun removeToken(accountName: String)

  /**
   * Defaults to true, so an implementation reports itself unavailable only by overriding this.
   */
  fun checkIsAvailable() = true
}
