/*
 * Holds the shared state of a feed source loader: the source, a cell style resolved once at
 * construction, the last response code and an added flag. Subclasses implement loadNextPage with a
 * skipCache flag; the one-argument form passes false. stopAndClear resets both the flag and the
 * code.
 */
package ru.renritec.rutubecore.network.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.showcase.data.model.feed.RtFeedSource

@Deprecated(message = "Use ru.renritec.rutubecore.network.source.v2.BaseSourceLoader")
abstract class BaseSourceLoader(
    val source: RtFeedSource,
    val networkClient: NetworkClient,
    private val auth: AuthorizationManager,
    calculatedStyle: CellStyle?,
    val renritecHostProvider: RenritecHostProvider
) : SourceLoader {

    var calculatedStyle: CellStyle? = calculatedStyle
        private set

    /**
     * Volatile, so a code written by a load on the IO scope is seen by threads that read
     * responseCode.
     */
    @Volatile
    var lastResponseCode: Int? = null

    private var added = false
    /**
     * Reports true whenever needsAuth holds, whatever value is stored, so a false set by
     * stopAndClear does not show for signed-out users on authorized sources.
     */
    override var isAdded: Boolean
        get() {
            if (needsAuth()) {
                return true
            }
            return added
        }
        set(value) {
            added = value
        }

    override val responseCode: Int?
        get() = lastResponseCode


    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Runs only when no style was passed in. getStyle then falls through to cellStyleOfSource,
     * using the source and the API host path.
     */
    init {
        if (this.calculatedStyle == null) {
            this.calculatedStyle = getStyle()
        }
    }

    open fun getStyle(): CellStyle? = calculatedStyle ?: cellStyleOfSource(
        feedSource = source,
        baseUrl = renritecHostProvider.hostWithApiPath
    )

    /**
     * False when extraParams is null or its authorized flag is not true.
     */
    open fun needsAuth() = !auth.isLoggedIn() && source.extraParams?.authorized == true

    open fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit) {
        loadNextPage(skipCache = false, onFinish = onFinish)
    }

    abstract override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit)

    override fun stopAndClear() {
        isAdded = false
        lastResponseCode = null
    }

    override val rtFeedSource: RtFeedSource
        get() = source
}
