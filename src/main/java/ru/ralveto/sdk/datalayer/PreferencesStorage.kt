/*
 * Keeps accounts in SharedPreferences under three kinds of key. "key_account_name" holds the
 * current account's name, the string set "key_accounts_list_name" holds every known name, and
 * "key_account_<name>" holds that account's token as OpenAuthToken text. The current account comes
 * from the stored name rather than from the list, and it counts only when a token is stored for
 * it. Every write uses apply().
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.content.SharedPreferences
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken
import unnamed.PreferencesProvider
import unnamed.SynchronizedLazy
import java.util.LinkedHashSet

class PreferencesStorage : IAccountStorage {

    /**
     * The preferences are resolved once, on first access, through SynchronizedLazy.
     */
    @Suppress("UNCHECKED_CAST")
    private val lazyPrefs: Lazy<SharedPreferences> =
            SynchronizedLazy(PreferencesProvider(5.toByte())) as Lazy<SharedPreferences>

    override fun getStorageType(): GidDictionary.StorageType {
        return GidDictionary.StorageType.SP
    }

    /**
     * Marks the account as current, adds it to the list and stores its token, each through a
     * separate apply().
     */
    override fun setAccount(account: GidAccount) {
        val editor = lazyPrefs.value.edit()
        editor.putString("key_account_name", account.name)
        editor.apply()
        addAccount(account.name)
        setToken(account.name, account.token)
    }

    override fun getCurrentAccount(): GidAccount? {
        val currentAccountName = lazyPrefs.value
                .getString("key_account_name", null)
        if (currentAccountName != null) {
            val token = getToken(currentAccountName)
            if (token != null) {
                return GidAccount(currentAccountName, token)
            }
        }
        return null
    }

    /**
     * Clears the current-account name and the "key_account_token" entry; the name list and the
     * "key_account_<name>" token are left in place.
     */
    override fun removeAccount() {
        val editor = lazyPrefs.value.edit()
        editor.remove("key_account_name")
        editor.remove("key_account_token")
        editor.apply()
    }

    override fun getAccounts(): Array<Account> {
        return lazyPrefs.value
                .getStringSet("key_accounts_list_name", null)
                .orEmpty()
                .map { accountName ->
                    Account(accountName, "ru.ralveto.sdk.account")
                }.toTypedArray()
    }

    /**
     * The stored set is copied into a new LinkedHashSet before it is changed, because the set
     * returned by getStringSet must not be modified. A name already in the list is left as it is,
     * and an Account is returned either way.
     */
    override fun addAccount(accountName: String): Account {
        val accounts: MutableSet<String> = LinkedHashSet()
        accounts.addAll(
                lazyPrefs.value
                    .getStringSet("key_accounts_list_name", null)
                    .orEmpty()
        )
        if (!accounts.contains(accountName)) {
            accounts.add(accountName)
            val editor = lazyPrefs.value.edit()
            editor.putStringSet("key_accounts_list_name", accounts)
            editor.apply()
        }
        return Account(accountName, "ru.ralveto.sdk.account")
    }

    override fun removeToken(accountName: String) {
        val editor = lazyPrefs.value.edit()
        val key = "key_account_$accountName"
        editor.remove(key)
        editor.apply()
    }

    /**
     * Overwrites any earlier token for this name; the account does not have to be in the list.
     */
    override fun setToken(accountName: String, token: OpenAuthToken) {
        val editor = lazyPrefs.value.edit()
        val key = "key_account_$accountName"
        val value = token.toString()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The authToken argument is not used; the key comes from the account name alone.
     */
    override fun getToken(
        accountName: String,
        authToken: String
    ): OpenAuthToken? {
        val key = "key_account_$accountName"
        val preferedToken = lazyPrefs.value.getString(key, null)
        return preferedToken?.let { OpenAuthToken.fromString(it) }
    }

    override fun getAccount(accountName: String): Account? {
        val accounts = lazyPrefs.value
                .getStringSet("key_accounts_list_name", null)
                .orEmpty()
        val isExists = accounts.contains(accountName)
        return if (isExists) {
            Account(accountName, "ru.ralveto.sdk.account")
        } else {
            null
        }
    }

    /**
     * Only the name is taken out of the list, while its stored token and the current-account key
     * stay. Returns 1 if the name was listed, else 0.
     */
    override fun removeAccount(accountName: String): Int {
        val accounts: MutableSet<String> = LinkedHashSet()
        accounts.addAll(
                lazyPrefs.value
                    .getStringSet("key_accounts_list_name", null)
                    .orEmpty()
        )
        val wasAccountExists = accounts.contains(accountName)
        return if (wasAccountExists) {
            accounts.remove(accountName)
            val editor = lazyPrefs.value.edit()
            editor.putStringSet("key_accounts_list_name", accounts)
            editor.apply()
            1
        } else {
            0
        }
    }

    /**
     * Deletes the token of every listed name, then the list itself, and returns how many names
     * were listed; the current-account name key is not touched.
     */
    override fun removeAllAccounts(): Int {
        lazyPrefs.value
            .getStringSet("key_accounts_list_name", null)
            .orEmpty()
            .forEach {
                removeToken(it)
            }
        // The set is read again after the token removals; those removals do not touch this key, so
        // its size is still the original count.
        val accounts = lazyPrefs.value
                .getStringSet("key_accounts_list_name", null)
                .orEmpty()
        val editor = lazyPrefs.value.edit()
        editor.remove("key_accounts_list_name")
        editor.apply()
        return accounts.size
    }

}
