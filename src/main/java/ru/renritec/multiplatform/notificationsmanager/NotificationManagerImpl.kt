/*
 * Keeps the unread notification count in a state flow and calls the notifications endpoint under
 * the host's API path. Each successful list fetch replaces the count with the server's value.
 * Successful read and delete-all calls change it locally. Auto-update fetches the first page every
 * 20 minutes in the given scope until paused. Exceptions and non-success statuses become null or
 * false rather than being thrown.
 */
package ru.renritec.multiplatform.notificationsmanager

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.notificationsmanager.data.model.response.NotificationsResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Written from its callers (the main screen's unread badge) and the notifications API the rutubecore
 * requests name (v2/notifications/...): the unread count is the notifications list's unread_count,
 * refreshed on demand and every 20 minutes while auto-update runs.
 */
internal class NotificationManagerImpl(
    private val scope: CoroutineScope,
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) : NotificationManager {

    /**
     * ignoreUnknownKeys lets the list response carry fields that NotificationsResponse lacks.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Starts at 0 until the first fetch; local decrements are clamped at 0.
     */
    private val unreadCount = MutableStateFlow(0)
    /**
     * The running poll job; null when it is paused or has never started.
     */
    private var autoUpdate: Job? = null

    /**
     * Built on each read, so a changed host applies to the next request.
     */
    private val notificationsUrl get() = renritecHostProvider.hostWithApiPath + "v2/notifications/"

    /**
     * Fire and forget: the result reaches observers only through unreadCount.
     */
    override fun updateNotificationsCount() {
        scope.launch { getNotifications(null) }
    }

    override fun observeOnUnreadNotificationsCount(): StateFlow<Int> = unreadCount.asStateFlow()

    override fun pauseAutoUpdateNotificationsCount() {
        autoUpdate?.cancel()
        autoUpdate = null
    }

    override fun startAutoUpdateNotificationsCount() {
        // Keeps a single poller: a start while one runs is ignored, while a finished or cancelled
        // job is replaced.
        if (autoUpdate?.isActive == true) return
        autoUpdate = scope.launch {
            // Fetches first, then waits. A failed fetch returns null rather than throwing, so the
            // loop goes on.
            while (isActive) {
                getNotifications(null)
                delay(UPDATE_PERIOD_MS)
            }
        }
    }

    /**
     * The result is ignored and the count is left as it is.
     */
    override fun trackBellClick() {
        scope.launch { send(HttpMethod.Post, notificationsUrl + "bell_marker/") }
    }

    /** The page at [url] (the first page when null); its unread count becomes the badge's. Null when the request fails. */
    override suspend fun getNotifications(url: String?): NotificationsResponse? = runCatching {
        val response = networkClient.executeRequest { url(url ?: notificationsUrl) }
        // This return leaves getNotifications itself, since runCatching is inline: a non-success
        // status gives null and keeps the old count.
        if (!response.httpResponse.status.isSuccess()) return null
        // The body text is read on Dispatchers.IO and decoded with the lenient json above.
        json.decodeFromString<NotificationsResponse>(withContext(Dispatchers.IO) { response.bodyAsText() })
    }.getOrNull()?.also { unreadCount.value = it.unreadCount }

    /**
     * Only a successful call lowers the count by one, clamped at 0: a count of 0 stays 0.
     */
    override suspend fun readNotification(taskId: Int, targetId: String): Boolean =
        send(HttpMethod.Patch, "$notificationsUrl$taskId/$targetId/").also { if (it) unreadCount.value = (unreadCount.value - 1).coerceAtLeast(0) }

    override suspend fun readAllNotifications(): Boolean =
        send(HttpMethod.Patch, notificationsUrl).also { if (it) unreadCount.value = 0 }

    /**
     * Leaves the count unchanged; the next fetch brings the server's value.
     */
    override suspend fun deleteNotification(taskId: Int, targetId: String): Boolean =
        send(HttpMethod.Delete, "$notificationsUrl$taskId/$targetId/")

    override suspend fun deleteAllNotifications(): Boolean =
        send(HttpMethod.Delete, notificationsUrl).also { if (it) unreadCount.value = 0 }

    /**
     * A thrown exception or a non-2xx status both give false.
     */
    private suspend fun send(method: HttpMethod, to: String): Boolean = runCatching {
        networkClient.executeRequest { this.method = method; url(to) }.httpResponse.status.isSuccess()
    }.getOrDefault(false)

    private companion object {
        // 1_200_000 ms is 20 minutes.
        const val UPDATE_PERIOD_MS = 1_200_000L
    }
}
