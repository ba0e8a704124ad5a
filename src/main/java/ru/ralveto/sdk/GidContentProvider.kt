/*
 * Serves queries for the SDK's accounts, the current account and the storage type, each answered
 * as a MatrixCursor. query first checks that GidSdk is initialized, then routes the URI through a
 * lazily built UriMatcher cached in the companion, then runs a request. A failed request is logged
 * and gives a cursor with columns but no rows. Row arrays are filled by column name through
 * putValue, so value order follows ACCOUNT_COLUMNS or STORAGE_COLUMNS. Insert, update and delete
 * change nothing.
 */
package ru.ralveto.sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import ru.ralveto.sdk.businesslayer.AllAnchorUsersRequest
import ru.ralveto.sdk.businesslayer.StorageTypeRequest
import ru.ralveto.sdk.datalayer.CryptoUtils
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.UserInfo

import unnamed.UserInfoRequest
import unnamed.ACCOUNT_COLUMNS
import unnamed.STORAGE_COLUMNS

class GidContentProvider : ContentProvider() {
    companion object {
        const val CODE_ACCOUNTS = 1
        const val CODE_CURRENT_ACCOUNT = 2
        const val CODE_ACCOUNT = 3
        const val CODE_STORAGE = 4

        private var _uriMatcher: UriMatcher? = null
        private var _context: Context? = null
    }

    // Builds the matcher once, for the authority "<package>.GID_PROVIDER"
    private fun getUriMatcher(): UriMatcher {
        // Reads the companion field once, so the null test and the early return see the same
        // value; every instance of the provider shares this matcher.
        var uriMatcher = _uriMatcher

        if (uriMatcher != null) {
            return uriMatcher
        }

        // With NO_MATCH as the root code, a URI that fits none of the patterns below gives -1,
        // which query rejects and getType maps to null.
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        // requireNotNull throws if the provider has no Context yet. The authority depends on the
        // host package, so two apps built with this SDK register different authorities.
        uriMatcher.addURI(
            "${requireNotNull(context).packageName}.${GidDictionary.AUTHORITY_SUFFIX}",
            "accounts",
            CODE_ACCOUNTS
        )
        uriMatcher.addURI(
            "${requireNotNull(context).packageName}.${GidDictionary.AUTHORITY_SUFFIX}",
            "accounts/current",
            CODE_CURRENT_ACCOUNT
        )
        // The * wildcard matches one path segment of any text, so account/abc gives CODE_ACCOUNT.
        uriMatcher.addURI(
            "${requireNotNull(context).packageName}.${GidDictionary.AUTHORITY_SUFFIX}",
            "account/*",
            CODE_ACCOUNT
        )
        uriMatcher.addURI(
            "${requireNotNull(context).packageName}.${GidDictionary.AUTHORITY_SUFFIX}",
            "storage",
            CODE_STORAGE
        )

        _uriMatcher = uriMatcher
        return _uriMatcher ?: throw AssertionError("Set to null by another thread")
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // An uninitialized SDK gives a null cursor rather than an empty one, and in that case the
        // URI is not checked at all.
        if(!GidSdk.isInitialized()) return null
        return when (getUriMatcher().match(uri)) {
            CODE_ACCOUNTS -> {
                getAccounts()
            }
            CODE_CURRENT_ACCOUNT -> {
                getCurrentAccount()
            }
            CODE_STORAGE -> {
                getStorageType()
            }
            else -> {
                throw IllegalArgumentException("Invalid uri provided")
            }
        }
    }

    /**
     * Builds one row per user. For example, two users give two rows, each with an encrypted
     * user_id and phone and a version of 4.
     */
    private fun getAccounts(): MatrixCursor {
        val cursor = MatrixCursor(ACCOUNT_COLUMNS)

        val users = getAllAnchorUsersSafe()
        for (user in users) {
            // Sized for the column count of ACCOUNT_COLUMNS; columns that are not set stay null.
            val rowValues = arrayOfNulls<Any>(5)

            putValue(cursor, rowValues, "user_id", CryptoUtils.encrypt(user.getSub()))
            putValue(cursor, rowValues, "phone", CryptoUtils.encrypt(user.getPhone()))
            putValue(cursor, rowValues, "version", GidDictionary.CONTENT_PROVIDER_VERSION)

            cursor.addRow(rowValues)
        }

        return cursor
    }

    /**
     * Any Throwable from the request, errors included, is logged and becomes an empty list, so the
     * request itself cannot make getAccounts throw.
     */
    private fun getAllAnchorUsersSafe(): List<UserInfo> {
        return try {
            val request = AllAnchorUsersRequest()
            return request.execute()
        } catch (error: Throwable) {
            GidLogger.e(error)
            emptyList()
        }
    }

    /**
     * Uses the same row layout as getAccounts but returns at most one row, and none when the
     * request returns null or fails.
     */
    private fun getCurrentAccount(): MatrixCursor {
        val cursor = MatrixCursor(ACCOUNT_COLUMNS)
        val user = getCurrentUserSafe()

        if (user != null) {
            val rowValues = arrayOfNulls<Any>(5)

            putValue(cursor, rowValues, "user_id", CryptoUtils.encrypt(user.getSub()))
            putValue(cursor, rowValues, "phone", CryptoUtils.encrypt(user.getPhone()))
            putValue(cursor, rowValues, "version", GidDictionary.CONTENT_PROVIDER_VERSION)

            cursor.addRow(rowValues)
        }

        return cursor
    }

    private fun getCurrentUserSafe(): UserInfo? {
        return try {
            val request = UserInfoRequest()
            request.execute()
        } catch (error: Throwable) {
            GidLogger.e(error)
            null
        }
    }

    private fun getStorageType(): Cursor? {
        val cursor = MatrixCursor(STORAGE_COLUMNS)
        val storageType = getStorageTypeSafe()

        if (storageType != null) {
            val rowValues = arrayOfNulls<Any>(1)

            // Writes the enum's string, for example type_sp for StorageType.SP.
            putValue(cursor, rowValues, "storage_type", storageType.type)

            cursor.addRow(rowValues)
        }

        return cursor
    }

    private fun getStorageTypeSafe(): GidDictionary.StorageType? {
        return try {
            val request = StorageTypeRequest()
            request.execute()
        } catch (error: Throwable) {
            GidLogger.e(error)
            null
        }
    }

    /**
     * Looks up the slot by column name. A name missing from the cursor's columns gives index -1
     * and an ArrayIndexOutOfBoundsException, so callers must pass names that exist in the cursor's
     * column set, with an array sized to match.
     */
    private fun putValue(cursor: Cursor, data: Array<Any?>, name: String, value: Any?) {
        val columnIndex = cursor.getColumnIndex(name)
        data[columnIndex] = value
    }

    /**
     * Writes are not supported: insert returns null, and update and delete return -1 without
     * touching any data.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return when (getUriMatcher().match(uri)) {
            CODE_ACCOUNTS -> {
                "vnd.android.cursor.dir/gid.sdk.account"
            }
            CODE_CURRENT_ACCOUNT -> {
                "vnd.android.cursor.item/gid.sdk.account"
            }
            else -> {
                null
            }
        }
    }
}
