/*
 * Builds a Custom Tabs intent with the share button on and adds the caller's flags to its
 * underlying Intent.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import ru.ralveto.sdk.GidSdk

internal object CustomTabsIntentFactory {

    fun create(
        context: Context,
        gidFlags: Int = 0,
    ): CustomTabsIntent {

        val builder = CustomTabsIntent.Builder()

        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)

        val intent = builder.build()

        intent.intent.addFlags(gidFlags)

        // The intent is pinned to a browser package only when the SDK opts in and a recommended
        // browser resolves; otherwise the system chooses the handler.
        if (GidSdk.getUseRecommendedBrowser()) {

            val browser = BrowserIntentFactory.getRecommendedBrowser(context)

            if (browser != null) {

                intent.intent.setPackage(browser)
            }
        }

        return intent
    }
}
