/*
 * Builds an AnchorApp, pairing an anchor account with freshly generated auth parameters, through
 * one of two lookups chosen by the constructor. Mode 0 walks the configured anchor package list,
 * skips the host app's own package, and queries each remaining package's content provider, keeping
 * the first row found. Mode 1 asks AnchorRepository.findAnchors for the given string and keeps the
 * first result. When an anchor is found, a random string is passed to a GidCipher and combined
 * with the client id, redirect URL, scope and a second random string into AuthParameters.
 * Otherwise execute returns null.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import java.io.Serializable
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.CryptoUtils
import ru.ralveto.sdk.datalayer.GidCipher
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.AnchorApp
import ru.ralveto.sdk.objects.AnchorInfo
import ru.ralveto.sdk.objects.AuthParameters
import ru.ralveto.sdk.objects.GidUser

class AnchorAppRequest : AbstractRequest<Any?> {
    // 0: first anchor app other than this one, 1: anchors of the given package
    val mode: Byte
    /**
     * Resolves to a Context in mode 0, used to read the host package name, and to a GidCipher in
     * mode 1.
     */
    val dependency: Lazy<Any?>
    /**
     * In mode 0 this holds a Lazy that resolves to a GidCipher; in mode 1 it holds the string
     * handed to findAnchors.
     */
    val argument: Serializable
    val repository: AnchorRepository

    /**
     * The no-argument constructor selects mode 0, the configured-package scan.
     */
    constructor() : super() {
        this.mode = 0
        this.dependency = lazy(ApiType.CONTEXT)
        this.argument = lazy(ApiType.PAYLOAD) as Serializable
        this.repository = AnchorRepository()
    }

    /**
     * The string constructor selects mode 1, the repository lookup for the given value.
     */
    constructor(value: String) : super() {
        this.mode = 1
        this.argument = value
        this.dependency = lazy(ApiType.ACCOUNT_STORAGE_ALT2)
        this.repository = AnchorRepository()
    }

    override fun execute(): Any? {
        var app: AnchorApp? = null
        when (mode.toInt()) {
            0 -> {
                val packageName = (dependency.value as Context).packageName
                var info: AnchorInfo? = null
                val anchorApps = GidConfigProvider.getConfig().anchorApps
                for (anchorPackage in anchorApps) {
                    // Skipping the host package means an app is never chosen as its own anchor.
                    if (packageName == anchorPackage) {
                        continue
                    }
                    var cursor: Cursor? = null
                    // Any exception while querying or reading is logged and counts as no match, so
                    // the loop moves on to the next package.
                    val found: AnchorInfo? = try {
                        cursor = (repository.context.value as Context).contentResolver
                            .query(AnchorRepository.uriFor(anchorPackage), null, null, null, null)
                        if (cursor != null && cursor.count != 0) {
                            cursor.moveToFirst()
                            val versionIndex = cursor.getColumnIndex("version")
                            // A null version defaults to 1, which leaves user_id and phone as
                            // stored; for example, version 2 or 3 decodes them, while version 5
                            // decrypts them.
                            val version = (if (cursor.isNull(versionIndex)) null else cursor.getInt(versionIndex)) ?: 1
                            // A null user_id becomes an empty string, but phone is left nullable.
                            var userId = cursor.getString(cursor.getColumnIndex("user_id")) ?: ""
                            // versions 2-3 store encoded values, later versions encrypted ones
                            if (version in 2..3) {
                                userId = CryptoUtils.decode(userId)
                            } else if (version > 3) {
                                userId = CryptoUtils.decrypt(userId)
                            }
                            var phone = cursor.getString(cursor.getColumnIndex("phone"))
                            if (version in 2..3) {
                                phone = CryptoUtils.decode(phone)
                            } else if (version > 3) {
                                phone = CryptoUtils.decrypt(phone)
                            }
                            AnchorInfo(anchorPackage, version, GidUser(userId, phone))
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        GidLogger.e("Failed to fetch accounts", e)
                        null
                    } finally {
                        // The cursor is closed in every case: row read, empty result or exception.
                        cursor?.close()
                    }
                    // The first package that yields a row wins, and later packages are not
                    // queried.
                    if (found != null) {
                        info = found
                        break
                    }
                }

                if (info != null) {
                    // This is a 43-character random string, unlike mode 1, which uses the default
                    // length.
                    val randomString = GidUtils.createRandomString(43)
                    ((argument as Lazy<*>).value as GidCipher).encrypt(randomString)
                    val parameters = AuthParameters(getConfig().clientId, GidConfigProvider.getLoginRedirectUrl(),
                        randomString, getConfig().scope, GidUtils.createRandomString())
                    app = AnchorApp(info, parameters)
                }
                return app
            }
            else -> {
                val list = repository.findAnchors(argument as String)
                // An empty result list gives null, so execute returns null.
                val info: AnchorInfo? = if (list.isEmpty()) null else list.first()
                // The random string is created before the null check, even when no anchor is
                // found.
                val randomString = GidUtils.createRandomString()
                if (info != null) {
                    (dependency.value as GidCipher).encrypt(randomString)
                    val parameters = AuthParameters(getConfig().clientId, GidConfigProvider.getLoginRedirectUrl(),
                        randomString, getConfig().scope, GidUtils.createRandomString())
                    app = AnchorApp(info, parameters)
                }
                return app
            }
        }
    }
}
