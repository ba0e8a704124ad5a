package ru.ralveto.sdk

import android.content.Context
import android.database.Cursor
import android.net.Uri

import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.objects.GidConfig

internal class GidAnchorInfoProvider {

    private val context: Context by lazy {
        GidServiceLocator.inject(Context::class.java)
    }

    private val config: GidConfig
        get() = GidConfigProvider.getConfig()

    private fun contentCookies(packageName: String): Uri {
        return Uri.parse("content://$packageName.GID_PROVIDER/cookies")
    }

    private fun extractCookie(packageName: String): String? {
        var cursor: Cursor? = null
        try {
            cursor =
                context.contentResolver.query(contentCookies(packageName), null, null, null, null)
            return cursor?.let {
                if (it.count == 0) {
                    // This returns from extractCookie itself, not only from the let block, and the
                    // finally block still closes the cursor.
                    return null
                }
                it.moveToFirst()
                it.getString(it.getColumnIndex("cookies"))
            }
        } finally {
            cursor?.close()
        }
    }

    fun getAnchorCookies(packageName: String): String? {
        for (item in config.anchorApps) {
            if (packageName == item) {
                continue
            }
            extractCookie(item)?.let { return it }
        }
        return null
    }
}
