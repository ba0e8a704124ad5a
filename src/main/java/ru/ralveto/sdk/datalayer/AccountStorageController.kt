/*
 * Chooses where accounts and tokens are kept and forwards the IAccountStorage calls to that
 * choice. At construction it uses the account-manager storage when the SDK enables it and that
 * storage reports itself available; otherwise it uses the preferences storage. It also records in
 * preferences whether the database path was used. getAccount and addAccount fall back to the
 * database storage when the account-manager storage is chosen but returns null. syncAccounts
 * copies missing accounts into the chosen storage: from the database, with tokens, when the
 * account manager is active, and from the anchor provider otherwise.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken
import unnamed.AnchorInfoProvider

class AccountStorageController(val context: Context, private val clientId: String) :
    IAccountStorage {

    private val anchorInfoProvider: AnchorInfoProvider by lazy { AnchorInfoProvider() }

    private val dbStorage = DatabaseStorage(context)
    private val amStorage = AccountManagerStorage(clientId)
    private val spStorage = PreferencesStorage()
    /**
     * Starts as the account-manager storage. init may switch it to the preferences storage, and
     * every delegating method below reads whichever one was kept.
     */
    private var storage: IAccountStorage = amStorage

    val preferences: SharedPreferences by lazy { PrefsFactory.getOrCreate(PREFERENCES_NAME) }
    /**
     * Work launched here runs on the IO dispatcher, so getDbStorageUsed and setDbStorageUsed
     * return before the preference is actually read or written.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    init {
        // checkIsAvailable is called only when the SDK flag is on, because the && short-circuits.
        if (GidSdk.isAccountManagerEnabled && storage.checkIsAvailable()) {
            GidLogger.d("AM storage is used")
            // If an earlier run recorded database use, the flag is cleared now that the account
            // manager is in use. The callback runs on an IO thread.
            getDbStorageUsed {
                if (it) {
                    setDbStorageUsed(false)
                }
            }
        } else {
            GidLogger.d("DB storage is used")
            storage = spStorage
            setDbStorageUsed(true)
        }
    }

    /**
     * Reports false when the key was never written. The callback is invoked on an IO-dispatcher
     * thread, not the caller's thread.
     */
    private fun getDbStorageUsed(callback: (Boolean) -> Unit) {
        scope.launch {
            callback(preferences.getBoolean(KEY_DB_STORAGE_USED_BEFORE, false))
        }
    }

    fun setDbStorageUsed(value: Boolean) {
        scope.launch {
            preferences.edit { putBoolean(KEY_DB_STORAGE_USED_BEFORE, value) }
        }
    }

    /**
     * Only account names are added; no tokens are copied. localAccountNames is captured once
     * before the loop, so a name repeated in cachedUsers is passed to addAccount each time it
     * appears.
     */
    private fun syncAnchorAccounts() {
        GidLogger.d("Sync anchor accounts")

        val cachedUsers = anchorInfoProvider.getUsers(context.packageName)
        val localAccountNames = storage.getAccounts().map { it.name }

        cachedUsers.forEach {
            if (!localAccountNames.contains(it.name)) {
                GidLogger.d("Add account ${it.name} to db")
                storage.addAccount(it.name)
            }
        }
    }

    private fun syncDbAccounts() {
        GidLogger.d("Sync local accounts")

        // A fresh DatabaseStorage is built here instead of reusing the dbStorage field. For each
        // database account missing from the current storage, the account is added and then its
        // token is copied when one exists.
        val dbStorage = DatabaseStorage(context)
        val dbAccounts = dbStorage.getAccounts()
        val localAccountNames = storage.getAccounts().map { it.name }

        dbAccounts.forEach {
            if (!localAccountNames.contains(it.name)) {
                GidLogger.d("Add account ${it.name} to am")
                storage.addAccount(it.name)
                dbStorage.getToken(it.name)?.let { dbToken ->
                    storage.setToken(it.name, dbToken)
                }
            }
        }
    }

    fun syncAccounts() {
        // The account-manager storage is filled from the database, and any other storage is filled
        // from the anchor provider.
        if (storage.getStorageType() == GidDictionary.StorageType.AM) {
            syncDbAccounts()
        } else {
            syncAnchorAccounts()
        }
    }

    override fun getCurrentAccount() = storage.getCurrentAccount()

    /**
     * Unlike the database-use flag, this flag is read and written directly on the calling thread.
     */
    fun getAccountsPermissionGranted(): Boolean {
        return preferences.getBoolean(KEY_ACCOUNTS_PERMISSION_GRANTED, false)
    }

    fun setAccountsPermissionGranted(value: Boolean) {
        preferences.edit { putBoolean(KEY_ACCOUNTS_PERMISSION_GRANTED, value) }
    }

    override fun getAccounts() = storage.getAccounts()

    override fun getAccount(accountName: String): Account? {
        // When the preferences storage is active there is no fallback, and a null result is
        // returned as is.
        val account = storage.getAccount(accountName)
        /*
           Аккаунт записан в базу, но еще не перенесен в Am
         */
        if (account == null && storage == amStorage) {
            return dbStorage.getAccount(accountName)
        }
        return account
    }

    override fun addAccount(accountName: String): Account? {
        val account = storage.addAccount(accountName)
        /*
           Аккаунт не записан в AM, хотя AM выбран хранилищем
           Записываем в базу, переносим потом вместе с токенами
         */
        if (account == null && storage == amStorage) {
            // The database result is returned unchanged, so it can still be null.
            return dbStorage.addAccount(accountName)
        }
        return account
    }

    override fun setToken(accountName: String, token: OpenAuthToken) =
        storage.setToken(accountName, token)

    /**
     * The clientId argument is not passed on; the token is looked up by account name only.
     */
    override fun getToken(accountName: String, clientId: String) =
        storage.getToken(accountName)

    override fun removeToken(accountName: String) = storage.removeToken(accountName)

    override fun removeAllAccounts() = storage.removeAllAccounts()

    override fun removeAccount(accountName: String) = storage.removeAccount(accountName)

    override fun setAccount(account: GidAccount) = storage.setAccount(account)

    override fun removeAccount() = storage.removeAccount()

    override fun getStorageType() = storage.getStorageType()

    companion object {
        private const val PREFERENCES_NAME = "ru.ralveto.sdk.datalayer.AccountStorageController"
        private const val KEY_DB_STORAGE_USED_BEFORE = "db_storage_used_before"
        private const val KEY_ACCOUNTS_PERMISSION_GRANTED = "accounts_permission_granted"
    }
}
