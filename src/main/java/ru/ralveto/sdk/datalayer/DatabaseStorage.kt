/*
 * Keeps accounts and tokens in a SQLite database opened through GidDbHelper, with an "account"
 * table of names and ids and a "token" table whose rows point to an account by account_id.
 * Name-based calls first resolve the account's _id with findAccountId and then query or change the
 * token rows for that id. Tokens are saved as OpenAuthToken.toString() text and read back with
 * OpenAuthToken.fromString. Most queries catch any exception, log it and call
 * dbHelper.onDowngrade(database, 0, 4) before returning an empty or default result. setToken and
 * getTokenByAccountId do not catch, so their errors reach the caller.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken
import java.util.Objects

class DatabaseStorage(context: Context) : IAccountStorage {

    /**
     * The lambda reads dbHelper only on first access, after construction, so it does not matter
     * that dbHelper is declared after it; the writable database is opened once and reused.
     */
    private val lazyDatabase: Lazy<SQLiteDatabase> =
            lazy { dbHelper.writableDatabase }

    private val dbHelper = GidDbHelper(context)

    private val database: SQLiteDatabase
        get() = lazyDatabase.value

    override fun getStorageType(): GidDictionary.StorageType {
        return GidDictionary.StorageType.DB
    }

    /**
     * Reads only the first row matching the name; a row with an empty account_name gives null, as
     * does a failed query.
     */
    override fun getAccount(accountName: String): Account? {
        var account: Account? = null
        try {
            val projection = arrayOf(
                "_id",
                "account_name"
            )
            val selection = "account_name = ?"
            val selectionArgs = arrayOf(accountName)
            val cursor = database.query(
                "account", projection,
                selection, selectionArgs, null, null, null
            )
            if (cursor.moveToFirst()) {
                val index = cursor
                    .getColumnIndexOrThrow("account_name")
                val name = cursor.getString(index)
                if (name.isNotEmpty()) {
                    account = Account(name, "ru.ralveto.sdk.account")
                }
            }
            cursor.close()
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            // After onDowngrade the method returns null without retrying the query.
            dbHelper.onDowngrade(
                    database,
                    0,
                    4
            )
        }
        return account
    }

    /**
     * Collects every account row in cursor order, skipping empty names; on failure, the accounts
     * read so far are returned.
     */
    override fun getAccounts(): Array<Account> {
        val accounts = arrayListOf<Account>()
        try {
            val projection = arrayOf(
                "_id",
                "account_name"
            )
            val cursor = database.query(
                "account", projection,
                null, null, null, null, null
            )
            while (cursor.moveToNext()) {
                val index = cursor
                    .getColumnIndexOrThrow("account_name")
                val name = cursor.getString(index)
                if (name.isNotEmpty()) {
                    accounts.add(Account(name, "ru.ralveto.sdk.account"))
                }
            }
            cursor.close()
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                    database,
                    0,
                    4
            )
        }
        return accounts.toTypedArray()
    }

    override fun setAccount(account: GidAccount) {
        addAccount(account.name)
        setToken(account.name, account.token)
    }

    /**
     * Returns the first account row only if a token row exists for it.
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
     * Deletes only the first account row and its tokens; does nothing when the table is empty.
     */
    override fun removeAccount() {
        val accounts = getAccounts()
        if (accounts.isEmpty()) {
            return
        }
        val accountName = accounts[0].name
        removeAccount(accountName)
    }

    /**
     * Returns null without inserting when the name already exists; setAccount ignores this result
     * and still writes the token for the existing row. If the insert throws, the error is handled
     * and an Account is returned anyway.
     */
    override fun addAccount(accountName: String): Account? {
        val existingAccount = getAccounts().firstOrNull { it.name == accountName }
        if (existingAccount != null) {
            return null
        }
        val account = ContentValues().apply {
            put("account_name", accountName)
        }
        try {
            database.insert("account", null, account)
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                    database,
                    0,
                    4
            )
        }
        return Account(accountName, "ru.ralveto.sdk.account")
    }

    /**
     * Deletes every token row for the account's id; an unknown name resolves to the id -1.
     */
    override fun removeToken(accountName: String) {
        try {
            val accountId = findAccountId(accountName)
            val tokenSelection = "account_id = ?"
            val tokenSelectionArgs = arrayOf(accountId.toString())
            database.delete("token", tokenSelection, tokenSelectionArgs)
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                database,
                0,
                4
            )
        }
    }

    /**
     * Nothing is written when the name has no account row. If a token row exists, every row with
     * that account_id is updated; otherwise one new row is inserted.
     */
    override fun setToken(accountName: String, token: OpenAuthToken) {
        val accountId = findAccountId(accountName)
        if (accountId == -1) return
        val existingToken = getTokenByAccountId(accountId)
        if (existingToken != null) {
            val tokenValues = ContentValues().apply { put("token", token.toString()) }
            val tokenSelection = "account_id = ?"
            val tokenSelectionArgs = arrayOf(accountId.toString())
            database.update(
                "token",
                tokenValues,
                tokenSelection,
                tokenSelectionArgs
            )
        } else {
            val tokenValues = ContentValues().apply {
                put("account_id", accountId)
                put("token", token.toString())
            }
            database.insert("token", null, tokenValues)
        }
    }

    /**
     * The authToken argument is not used; lookup is by account name alone.
     */
    override fun getToken(
        accountName: String, authToken: String
    ): OpenAuthToken? {
        val accountId = findAccountId(accountName)
        return if (accountId != -1) {
            getTokenByAccountId(accountId)
        } else {
            null
        }
    }

    /**
     * Deletes the account's token rows first, then its account row by name. Returns the number of
     * account rows deleted, which is 0 when the name is unknown or a query fails.
     */
    override fun removeAccount(accountName: String): Int {
        try {
            val accountId = findAccountId(accountName)
            val tokenSelection = "account_id = ?"
            val tokenSelectionArgs = arrayOf(accountId.toString())
            database.delete("token", tokenSelection, tokenSelectionArgs)
            val accountSelection = "account_name = ?"
            val accountSelectionArgs = arrayOf(accountName)
            return database.delete(
                "account", accountSelection, accountSelectionArgs
            )
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                    database,
                    0,
                    4
            )
            return 0
        }
    }

    /**
     * Clears the token table and then the account table; the result counts deleted account rows
     * only.
     */
    override fun removeAllAccounts(): Int {
        try {
            database.delete("token", null, null)
            return database.delete("account", null, null)
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                database,
                0,
                4
            )
            return 0
        }
    }

    /**
     * Returns the _id of the first row with this name, or -1 when there is none or the query
     * fails.
     */
    private fun findAccountId(accountName: String?): Int {
        var defaultId = -1
        try {
            val accountProjection = arrayOf(
                "_id",
                "account_name"
            )
            val accountSelection = "account_name = ?"
            val accountSelectionArgs = arrayOf(accountName)
            val cursor = database.query(
                "account", accountProjection,
                accountSelection, accountSelectionArgs, null, null, null
            )
            if (cursor.moveToFirst()) {
                defaultId = cursor
                    .getInt(cursor.getColumnIndexOrThrow("_id"))
            }
            cursor.close()
        } catch (e: Exception) {
            GidLogger.d("Failed to perform query: ${e.message}")
            dbHelper.onDowngrade(
                database,
                0,
                4
            )
        }
        return defaultId
    }

    /**
     * Returns the first token row for the id, parsed with OpenAuthToken.fromString, or null when
     * there is no row; query errors are not caught here.
     */
    private fun getTokenByAccountId(
        accountId: Int
    ): OpenAuthToken? {
        val selection = "account_id = ?"
        val selectionArgs = arrayOf(accountId.toString())
        val tokenProjection = arrayOf(
            "_id",
            "token"
        )
        val cursor = database.query(
            "token", tokenProjection,
            selection, selectionArgs, null, null, null
        )
        val token = if (cursor.moveToFirst()) {
            val tokenIndex = cursor.getColumnIndexOrThrow("token")
            val tokenString = cursor.getString(tokenIndex)
            OpenAuthToken.fromString(tokenString)
        } else {
            null
        }
        cursor.close()
        return token
    }

}
