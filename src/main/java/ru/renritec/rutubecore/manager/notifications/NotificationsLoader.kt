package ru.renritec.rutubecore.manager.notifications

import com.google.gson.Gson
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NotificationResponse
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsItem
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsResponse
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The notifications feed loader that [NotificationsManager.loader] names. Written from its callers
 * (TabsLoaderNotifications, which puts it into the notifications tab, and NotificationsManagerImpl,
 * which reads items, isAuthNeeded, stopAndClear(), loadNextPage {}, scheduleResetListener and
 * notifyBadgeListener): it pages the host's v2/notifications/ list (the path the notifications
 * requests name) by its `next` link. [notificationsManager] is taken as its callers pass it; no
 * member of it is used here.
 */
class NotificationsLoader(
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    @Suppress("unused") private val notificationsManager: NotificationsManager? = null,
) : BaseSourceLoader(RtFeedSource(url = NOTIFICATIONS_PATH), networkClient, auth, null, renritecHostProvider) {

    /** The notifications loaded so far, one item a notification. */
    val items: MutableList<NotificationsFeedItem> = ArrayList()

    /** True after the host refused the list for want of a signed-in user (401/403). */
    val isAuthNeeded: Boolean
        get() = lastResponseCode == 401 || lastResponseCode == 403

    /** Called after each loaded page (the manager schedules its next refresh). */
    var scheduleResetListener: () -> Unit = {}

    /** Gets the host's unread count after each loaded page. */
    var notifyBadgeListener: (Int?) -> Unit = {}

    private var lastPage: RtNotificationsResponse? = null
    private var pageJob: Job? = null

    override val loadedItems: List<FeedItem>
        get() = items

    override val playlist: List<DefaultFeedItem>
        get() = emptyList()

    override val isInline: Boolean
        get() = false

    override fun haveMore(): Boolean {
        val page = lastPage ?: return true
        return page.has_next && page.next != null
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        val url = lastPage?.next ?: NOTIFICATIONS_PATH.takeIf { lastPage == null }
        if (url == null || !haveMore()) {
            onFinish(null)
            return
        }
        pageJob?.cancel()
        pageJob = coroutineScope.launch {
            val page = try {
                val response = networkClient.executeRequest {
                    method = HttpMethod.Get
                    url(repairApiUrl(url, renritecHostProvider))
                }
                lastResponseCode = response.status.value
                if (response.status.value in 200..299) Gson().fromJson(response.bodyAsText(), RtNotificationsResponse::class.java) else null
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: io.ktor.client.plugins.ResponseException) {
                lastResponseCode = ex.response.status.value
                null
            } catch (ex: Throwable) {
                null
            }
            withContext(Dispatchers.Main) {
                if (page == null) {
                    onFinish(null)
                    return@withContext
                }
                lastPage = page
                val newItems = page.results.orEmpty().map(::toFeedItem)
                items.addAll(newItems)
                notifyBadgeListener(page.unread_count)
                scheduleResetListener()
                onFinish(newItems)
            }
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        pageJob?.cancel()
        items.clear()
        // The next loadNextPage starts again from the first page.
        lastPage = null
    }

    private fun toFeedItem(item: RtNotificationsItem) = NotificationsFeedItem(
        NotificationResponse(
            id = item.task_id?.toLong(),
            targetId = item.target_id,
            video = NotificationResponse.Video(
                title = item.target_data?.video_name ?: item.target_data?.title,
                thumbnail = item.target_data?.video_thumbnail,
                date = item.created_ts,
            ),
            wasRead = item.was_read,
        ),
        source,
    )

    private companion object {
        const val NOTIFICATIONS_PATH = "v2/notifications/"
    }
}
