/*
 * Stores accounts and their tokens in the Android AccountManager through an AccountStore that is
 * built from GidServiceLocator.context on first use. Lookups list every account of the SDK type
 * and match by name, and the "current" account is simply the first one listed. Token writes merge
 * this instance's tokenKey entry into the account's shared "Bearer" JSON token. Reads and token
 * removal go through the AccountStore with the same key.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.os.Build
import org.json.JSONObject
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken
import unnamed.AccountStore
import ru.ralveto.sdk.GidServiceLocator
import unnamed.SynchronizedLazy
import java.util.Objects

/**
 * Accounts live in the Android AccountManager under type "ru.ralveto.sdk.account". Each account keeps
 * one "Bearer" auth token that holds a JSON object, with one entry per tokenKey, so several keys
 * can share an account.
 */
class AccountManagerStorage(private val tokenKey: String) : IAccountStorage {

    /**
     * Built on first access, so GidServiceLocator.context must already be set when the first
     * method that reaches the manager runs.
     */
    private val lazyManager: Lazy<AccountStore> =
            lazy { AccountStore(GidServiceLocator.context) }

    override fun getStorageType(): GidDictionary.StorageType {
        return GidDictionary.StorageType.AM
    }

    /**
     * Only an exception makes this return false; the results of adding and removing the probe
     * account are not checked.
     */
    override fun checkIsAvailable(): Boolean {
        val manager = lazyManager.value
        val am = manager.accountManager
        return try {
            // API 26 and later list the accounts visible to this package; older releases list all
            // accounts of the type.
            val isEmpty = if (Build.VERSION.SDK_INT >= 26) {
                am.getAccountsAndVisibilityForPackage(manager.context.packageName, "ru.ralveto.sdk.account").isEmpty()
            } else {
                am.getAccountsByType("ru.ralveto.sdk.account").isEmpty()
            }
            // Round-trip a temporary account when none exist yet
            if (isEmpty) {
                // The probe account is removed right after it is added; when accounts already
                // exist, no write is attempted at all.
                val account = Account("gid", "ru.ralveto.sdk.account")
                am.addAccountExplicitly(account, null, null)
                am.removeAccountExplicitly(account)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getAccounts(): Array<Account> {
        return lazyManager.value.accountManager.getAccountsByType("ru.ralveto.sdk.account")
    }

    override fun setAccount(account: GidAccount) {
        addAccount(account.name)
        setToken(account.name, account.token)
    }

    /**
     * Returns the first listed account only if a token is found for it; an account without a token
     * yields null.
     */
    override fun getCurrentAccount(): GidAccount? {
        val accounts = getAccounts()
        if (accounts.isNotEmpty()) {
            val account = accounts[0]
            val token = getToken(account.name)
            if (token != null) {
                return GidAccount(Objects.requireNonNull(account.name), token)
            }
        }
        return null
    }

    /**
     * Removes only the first listed account, through removeAccount(accountName); does nothing when
     * there are none.
     */
    override fun removeAccount() {
        val accounts = getAccounts()
        if (accounts.isEmpty()) {
            return
        }
        val accountName = accounts[0].name
        removeAccount(accountName)
    }

    override fun addAccount(accountName: String): Account? {
        return lazyManager.value.getOrCreateAccount(accountName)
    }

    /**
     * Does nothing when no account of that name exists.
     */
    override fun removeToken(accountName: String) {
        val account = getAccount(accountName)
        if (account != null) {
            lazyManager.value.removeToken(account.name, tokenKey)
        }
    }

    /**
     * When neither findAccount nor getOrCreateAccount yields an account, the token is dropped
     * without any error.
     */
    override fun setToken(accountName: String, token: OpenAuthToken) {
        val manager = lazyManager.value
        val am = manager.accountManager
        var account = manager.findAccount(accountName)
        if (account == null) {
            account = manager.getOrCreateAccount(accountName)
            if (account == null) return
        }
        val authTokenType = "Bearer"
        // blockingGetAuthToken blocks the calling thread; notifyAuthFailure is false, and an empty
        // token string is handled the same as no token.
        val authToken = am
                .blockingGetAuthToken(account, authTokenType, false)?.takeIf {
                    it.isNotEmpty()
                }
        // For example, a stored {"a":{...}} written with tokenKey "b" becomes
        // {"a":{...},"b":{...}}; if the stored text is not valid JSON, the failure is logged and a
        // fresh object is used, so entries under other keys are not carried over.
        val authTokenJson = try {
            authToken?.let {
                JSONObject(authToken)
            } ?: run {
                JSONObject()
            }
        } catch (e: Exception) {
            GidLogger.e("Failed to parse token data", e)
            JSONObject()
        }
        val tokenJson = OpenAuthToken.toJson(token)
        authTokenJson.put(tokenKey, tokenJson)
        // The whole merged JSON object replaces the previous Bearer token value.
        am.setAuthToken(account, authTokenType, authTokenJson.toString())
    }

    /**
     * An empty authToken falls back to this instance's tokenKey as the entry name.
     */
    override fun getToken(
        accountName: String, authToken: String
    ): OpenAuthToken? {
        return lazyManager.value.getToken(
            accountName,
            authToken.ifEmpty {
                tokenKey
            }
        )
    }

    /**
     * Returns 1 when the account was found, whatever removeAccountExplicitly does, and -1 when no
     * account has that name.
     */
    override fun removeAccount(accountName: String): Int {
        val target = getAccount(accountName)
        return target?.let {
            val manager = lazyManager.value
            manager.removeToken(accountName, tokenKey)
            val am = manager.accountManager
            val authTokenType = "Bearer"
            // The tokenKey entry is removed a second time, by the account's own name, when the
            // Bearer token still reads as non-null after the first removal.
            val isTokenReleased = am
                .blockingGetAuthToken(target, authTokenType, false) == null
            if (!isTokenReleased) {
                manager.removeToken(target.name, tokenKey)
            }
            am.removeAccountExplicitly(target)
            1
        } ?: -1
    }

    /**
     * Returns how many accounts were listed before removal, not how many removals succeeded; the
     * tokenKey entry is removed only from accounts whose Bearer token is non-null.
     */
    override fun removeAllAccounts(): Int {
        val manager = lazyManager.value
        val accounts = manager.accountManager.getAccountsByType("ru.ralveto.sdk.account")
        accounts.forEach {
            val am = manager.accountManager
            val authTokenType = "Bearer"
            val isTokenReleased = am
                .blockingGetAuthToken(it, authTokenType, false) == null
            if (!isTokenReleased) {
                manager.removeToken(it.name, tokenKey)
            }
            am.removeAccountExplicitly(it)
        }
        return accounts.size
    }

    override fun getAccount(accountName: String): Account? {
        val accounts = getAccounts()
        return accounts.firstOrNull { it.name == accountName }
    }

}
