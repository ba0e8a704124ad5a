/*
 * Opens a URL according to the open mode fixed at construction, which defaults to the browser. The
 * browser and custom-tab branches log and report false when starting throws. The dialog branch
 * only calls the supplied lambda, which does nothing by default, and always reports true.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.net.Uri

import ru.ralveto.sdk.businesslayer.FooterLinksOpenMode.BROWSER
import ru.ralveto.sdk.businesslayer.FooterLinksOpenMode.CUSTOM_TAB
import ru.ralveto.sdk.businesslayer.FooterLinksOpenMode.DIALOG
import ru.ralveto.sdk.log.GidLogger


class LinksLauncher(val context: Context, private val openMode: FooterLinksOpenMode = BROWSER) {

    fun launch(url: Uri, showDialog: () -> Unit = {}): Boolean =
        when (openMode) {
            BROWSER -> try {
                context.startActivity(BrowserIntentFactory.create(context, url, 0))
                true
            } catch (exc: Exception) {
                GidLogger.e("Failed to launch browser", exc)
                false
            }

            DIALOG -> {
                showDialog()
                true
            }

            CUSTOM_TAB -> try {
                CustomTabsIntentFactory.create(context).launchUrl(context, url)
                true
            } catch (exc: Exception) {
                GidLogger.e("Failed to launch CustomTab", exc)
                false
            }
        }
}
