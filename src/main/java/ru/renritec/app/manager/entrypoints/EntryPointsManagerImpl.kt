// Written from its callers: MainFragment (handleIntentUri with the start's link) and EntryPointsAppDelegate (which waits
// for the "HasDeeplinksHandled" result); the link parsing is the app's DeeplinkDestination and rutubecore's DeeplinkUtils.
package ru.renritec.app.manager.entrypoints

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import ru.renritec.app.manager.deeplink.DeeplinkDestination
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.manager.deeplink.resolveDestination

/**
 * Opens the link the main screen was started with (a push's or a deeplink's) once the main screen's tabs have loaded:
 * a search link of the app's scheme or of its own host opens the search screen through the root's router with the
 * link's "query"; any other link goes to the root's deeplink manager, whose navigator opens it. A restored screen opens
 * nothing (its link was opened when it was first made). Then "HasDeeplinksHandled" tells whether a link was opened.
 */
class EntryPointsManagerImpl(
    private val fragmentManager: FragmentManager,
    private val isTabsSuccessfullyLoaded: StateFlow<Boolean>,
    private val router: NewRootActivityRouter,
    private val deeplinkManager: DeeplinkManager,
    private val hostProvider: RenritecHostProvider,
) : EntryPointsManager {

    override suspend fun handleIntentUri(intentUri: String?, isRestored: Boolean, isMainFragmentReset: Boolean) {
        val link = intentUri?.takeIf { it.isNotBlank() && !isRestored }
        if (link != null) {
            isTabsSuccessfullyLoaded.first { it }
            val uri = Uri.parse(link)
            if (isOwnLink(uri) && resolveDestination(DeeplinkDestination.entries, link) == DeeplinkDestination.SEARCH) {
                // The query as the TV navigator reads it: '+' stands for a space.
                val query = uri.getQueryParameter("query").orEmpty().replace("+", " ")
                router.pushFragment { SearchTabFragment.newInstance(SearchScreenArgs.All(query)) }
            } else {
                deeplinkManager.handleDeeplink(link, uri)
            }
        }
        fragmentManager.setFragmentResult(HANDLED_KEY, bundleOf(HANDLED_KEY to (link != null)))
    }

    /** The app's own scheme, or a web link of the API host's own host. */
    private fun isOwnLink(uri: Uri): Boolean =
        uri.scheme == "renritec" || (uri.host != null && uri.host == Uri.parse(hostProvider.renritecHost).host)

    private companion object {
        const val HANDLED_KEY = "HasDeeplinksHandled"
    }
}
