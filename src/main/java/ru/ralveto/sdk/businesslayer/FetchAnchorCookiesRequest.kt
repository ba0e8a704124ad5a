/*
 * A request whose execute looks up anchor cookies for the host app's own package name through
 * GidAnchorInfoProvider.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import ru.ralveto.sdk.GidAnchorInfoProvider
import ru.ralveto.sdk.GidServiceLocator

internal class FetchAnchorCookiesRequest : AbstractRequest<String?>() {

    /**
     * Taken from the service locator on first execute.
     */
    private val context: Context by lazy { GidServiceLocator.inject(Context::class.java) }

    private val anchorInfoProvider = GidAnchorInfoProvider()

    override fun execute(): String? {
        return anchorInfoProvider.getAnchorCookies(context.packageName)
    }
}
