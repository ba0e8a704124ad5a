package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.OpenAuthToken

internal class GidDbAccountStorage(context: Context) : IAccountStorage {

    private val dbHelper = GidDbHelper(context)
    private val db: SQLiteDatabase by lazy { dbHelper.writableDatabase }

    override fun getStorageType(): GidDictionary.StorageType {
        return GidDictionary.StorageType.DB
    }

    override fun checkIsAvailable(): Boolean {
        return super<IAccountStorage>.checkIsAvailable()
    }

    /*
    getAccounts return current saved accounts
     */
    override fun getAccounts(): Array<Account> {
        val mList: ArrayList<Account> = arrayListOf()
        try {
            val projection = arrayOf(
                BaseColumns._ID,
                "account_name"
            )
            val cursor = db.query(
                "account",
                projection,
                null,
                null,
                null,
                null,
                null
            )
            while (cursor.moveToNext()) {
                val accountName =
                    cursor.getString(cursor.getColumnIndexOrThrow("account_name"))!!
                if (accountName.isNotEmpty()) {
                    mList.add(Account(accountName, GID_ACCOUNT_TYPE))
                }
            }
            cursor.close()
        } catch (ex: Exception) {
            GidLogger.d("Failed to perform query: ${ex.message}")
            dbHelper.onDowngrade(db, 0, 4)
        }
        return mList.toTypedArray()
    }

    /*
    addAccount add Account that contains phone and "ru.ralveto.sdk.account" as type
     */
    override fun addAccount(accountName: String): Account? {
        if (accountExists(accountName)) {
            return null
        }

        val values = ContentValues().apply {
            put("account_name", accountName)
        }
        try {
            db.insert("account", null, values)
        } catch (ex: Exception) {
            GidLogger.d("Failed to perform query: ${ex.message}")
            dbHelper.onDowngrade(db, 0, 4)
        }
        return Account(accountName, GID_ACCOUNT_TYPE)
    }

    override fun getToken(accountName: String, clientId: String): OpenAuthToken? {
        val accountId = getAccountId(accountName)
        if (accountId != -1) {
            return getToken(accountId)
        }

        return null
    }

    override fun setToken(accountName: String, token: OpenAuthToken) {
        val accountId = getAccountId(accountName)
        if (accountId == -1) {
            return
        }
        val currentToken = getToken(accountId)
        if (currentToken != null) {
            updateToken(accountId, token)
        } else {
            insertToken(accountId, token)
        }
    }

    private fun accountExists(phone: String): Boolean {
        getAccounts().forEach {
            if (it.name == phone) {
                return true
            }
        }
        return false
    }

    private fun insertToken(accountId: Int, token: OpenAuthToken) {
        val values = ContentValues().apply {
            put("account_id", accountId)
            put("token", token.toString())
        }

        db.insert("token", null, values)
    }

    private fun updateToken(accountId: Int, token: OpenAuthToken) {
        // New value for one column
        val values = ContentValues().apply {
            put("token", token.toString())
        }

        // Which row to update, based on the account id
        val selection = "account_id = ?"
        val selectionArgs = arrayOf(accountId.toString())

        db.update(
            "token",
            values,
            selection,
            selectionArgs
        )
    }

    private fun getToken(accountId: Int): OpenAuthToken? {
        // Filter results by the account id
        val selection = "account_id = ?"
        val selectionArgs = arrayOf(accountId.toString())

        val projection = arrayOf(BaseColumns._ID, "token")

        val cursor = db.query(
            "token",   // The table to query
            projection,             // The array of columns to return (pass null to get all)
            selection,              // The columns for the WHERE clause
            selectionArgs,          // The values for the WHERE clause
            null,           // don't group the rows
            null,            // don't filter by row groups
            null               // The sort order
        )

        var result: OpenAuthToken? = null
        if (cursor.moveToFirst()) {
            val token = cursor.getString(cursor.getColumnIndexOrThrow("token"))
            result = OpenAuthToken.fromString(token)
        }
        cursor.close()

        return result
    }

    private fun getAccountId(accountName: String): Int {
        var result = -1
        try {
            val projection =
                arrayOf(BaseColumns._ID, "account_name")

            // Which row to read, based on the account name
            val selection = "account_name = ?"
            val selectionArgs = arrayOf(accountName)

            val cursor = db.query(
                "account",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null               // The sort order
            )

            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID))
            }
            cursor.close()
        } catch (ex: Exception) {
            GidLogger.d("Failed to perform query: ${ex.message}")
            dbHelper.onDowngrade(db, 0, 4)
        }

        return result
    }

    private companion object {
        const val GID_ACCOUNT_TYPE = "ru.ralveto.sdk.account"
    }
}
