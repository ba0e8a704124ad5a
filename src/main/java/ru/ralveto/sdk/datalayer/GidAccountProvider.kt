/*
 * Stores OAuth tokens in Android AccountManager accounts, looked up by name and created when
 * missing. The single auth token string of an account holds a JSON object keyed by clientId, with
 * a serialized OpenAuthToken as each value, so several clients can share one account. setToken
 * reads that object, puts or replaces the entry for its clientId and writes the whole object back.
 * getToken parses the object and returns the entry for the given clientId. When the string is not
 * such a map, getToken reads the whole string as one token.
 */
package ru.ralveto.sdk.datalayer

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import org.json.JSONObject
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.OpenAuthToken

/**
 * Keeps tokens in AccountManager, with account type "ru.ralveto.sdk.account" and auth token type
 * "Bearer".
 */
internal class GidAccountProvider(private val context: Context) {
    private val am = AccountManager.get(context)

    /**
     * Returns false if any AccountManager call throws, for example a SecurityException. When no
     * account of the type exists yet, it adds and then removes a throwaway "gid" account to check
     * that writes work too.
     */
    fun checkIsAvailable(): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                am.getAccountsAndVisibilityForPackage(context.packageName, "ru.ralveto.sdk.account")
                    .isEmpty()
            } else {
                am.getAccountsByType("ru.ralveto.sdk.account").isEmpty()
            }.let {
                if (it) {
                    val test = Account("gid", "ru.ralveto.sdk.account")
                    am.addAccountExplicitly(test, null, null)
                    am.removeAccountExplicitly(test)
                }
                true
            }
        } catch (ex: Exception) {
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun createAccount(name: String): Account? {
        // An empty name returns null without calling AccountManager.
        if (name.isEmpty()) return null
        var account = findAccount(name)
        if (account != null) return account
        account = Account(name, "ru.ralveto.sdk.account")
        // A false result can also mean the account already exists, so the lookup runs again before
        // this counts as a failure.
        if (!am.addAccountExplicitly(account, null, null)) {
            if (findAccount(account.name) == null) {
                GidLogger.d("Can't add account $account to AM")
                return null
            }
        }
        return account
    }

    fun getAccounts(): Array<Account> {
        return am.getAccountsByType("ru.ralveto.sdk.account")
    }

    fun findAccount(accountName: String?): Account? {
        val accounts = getAccounts()
        if (accounts.isEmpty()) return null
        // A null name returns the first account in the order AccountManager gives them.
        if (accountName == null) return accounts[0]
        accounts.forEach {
            if (it.name.equals(accountName)) return it
        }
        return null
    }

    private fun tokenStringToJson(token: String?): JSONObject {
        var jsonToken = JSONObject()

        try {
            // A null, empty or unparsable string yields an empty object, so the next write holds
            // only the new clientId.
            if (!token.isNullOrEmpty()) {
                jsonToken = JSONObject(token)
            }

        } catch (e: Exception) {
            GidLogger.e("Failed to parse token data", e)
        }

        return jsonToken
    }

    private fun putJsonToken(clientId: String, jsonToken: JSONObject, jsonNewToken: JSONObject) {
        jsonToken.put(clientId, jsonNewToken)
    }

    private fun getTokenForCurrentClientId(map: Map<String, OpenAuthToken>, clientId: String): OpenAuthToken? {
        map.keys.forEach {
            if (it == clientId) {
                return map[it]
            }
        }
        return null
    }

    private fun stringToMap(str: String): Map<String, OpenAuthToken> {
        val json = JSONObject(str)
        val keys = json.keys()

        val map = mutableMapOf<String, OpenAuthToken>()

        while(keys.hasNext()) {
            val key = keys.next()
            if (json.has(key)) {
                val jsonToken = json.getJSONObject(key)
                // If any entry fails to parse, the exception reaches getToken's catch, and the
                // whole string is then read as a single token.
                val token = OpenAuthToken.fromJson(jsonToken)
                map[key] = token
            }
        }

        return map
    }

    fun getToken(accountName: String?, clientId: String): OpenAuthToken? {
        val account = findAccount(accountName)
        return if (account != null) {
            // This is a blocking AccountManager call, so it must not run on the main thread. A
            // null result returns null.
            val tokenString = am.blockingGetAuthToken(account, "Bearer", false) ?: return null
            var token: OpenAuthToken? = null
            // Токены хранятся по clientId; если разобрать не удалось — это старый формат с одним токеном
            try {
                val tokenMap = stringToMap(tokenString)
                // Gives null when this clientId has no entry, even if other clients have tokens on
                // the account.
                token = getTokenForCurrentClientId(tokenMap, clientId)
            } catch (e: Exception) {
                GidLogger.e("Failed to parse token to map, token with old structure")
                token = OpenAuthToken.fromString(tokenString)
            }

            token
        } else null
    }

    fun setToken(accountName: String, clientId: String, token: OpenAuthToken) {
        // If the account cannot be found or created, the token is not stored and nothing is
        // reported.
        val account = findAccount(accountName) ?: createAccount(accountName) ?: return
        val tokenString = am.blockingGetAuthToken(account, "Bearer", false)
        val tokenJson = tokenStringToJson(tokenString)

        putJsonToken(clientId, tokenJson, OpenAuthToken.toJson(token))

        // Entries for other clientIds stay, because the stored object was read first. For example,
        // {"a":{…}} plus a token for "b" becomes {"a":{…},"b":{…}}.
        am.setAuthToken(account, "Bearer", tokenJson.toString())
    }
}
