/*
 * Keeps an unread-notifications badge and a toolbar submenu in step with a paged loader and with
 * server requests that mark the bell, read or delete notifications. Construction hands the loader
 * two callbacks, one for scheduling a refresh and one for badge updates, then resets, which clears
 * the loader and asks for the first page. Each request method records its request in a shared
 * in-flight set, does nothing when an equal request is already there, and removes it once the
 * request finishes. Badge and menu listeners run on the main looper, and a timer reloads after the
 * loader asks for a refresh.
 */
package ru.renritec.rutubecore.manager.notifications

import android.os.Handler
import android.os.Looper

import java.util.Timer
import java.util.TimerTask

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationDeleteRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationDeleteResponse
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationReadRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationReadResponse
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsBellRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsBellResponse
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsDeleteAllRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsDeleteAllResponse
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsReadAllRequest
import ru.renritec.rutubeapi.network.request.notifications.RtNotificationsReadAllResponse
// Mended: the loader items are NotificationsFeedItem (targetId, id, wasRead); the notifications submenu's items are the tree's ToolbarMenuItem (READ_ALL, HIDE_ALL).
import ru.renritec.rutubecore.model.ToolbarMenuItem as SubmenuNotificationsType

/**
 * {@link NotificationsManagerImpl} - notifications repository that manage data. Events broadcasting by listeners.
 */
class NotificationsManagerImpl(
    private val executor: RtNetworkExecutor,
    override val loader: NotificationsLoader
) : NotificationsManager {

    companion object {
        /**
         * Delay in milliseconds for the one-shot timer reset: 1200000 ms is 20 minutes.
         */
        private const val timerPeriod = 1200000L
    }

    /**
     * Used only for the delayed onFinish callbacks; notifyBadge posts through a Handler of its own
     * on the same main looper.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Requests currently running; the duplicate check depends on how the request classes define
     * equality.
     */
    internal val executing = mutableSetOf<BaseJsonRequest<*>>()
    private var timerTask: TimerTask? = null

    /**
     * Changes only when notifyBadge is given a forced count, and that assignment happens inside
     * the posted block.
     */
    private var unreadCount: Int = 0
    private val submenu = listOf(SubmenuNotificationsType.READ_ALL, SubmenuNotificationsType.HIDE_ALL)
    private val timer = Timer()

    private var badgeListener: (Int) -> Unit = {}
    /**
     * Starts with one no-op entry; null entries are allowed and are skipped when invoked.
     */
    private var badgeListeners: MutableList<((Int) -> Unit)?> = mutableListOf({})
    private var menuListener: (List<SubmenuNotificationsType>?) -> Unit = {}

    /**
     * The callbacks are assigned before reset so that the first page load can already reach
     * scheduleRefresh and notifyBadge.
     */
    init {
        loader.scheduleResetListener = { scheduleRefresh() }
        loader.notifyBadgeListener = { notifyBadge(it) }
        reset()
    }

    /**
     * Computes the count minus one, floored at zero, without storing it: 3 gives 2 and 0 stays 0.
     * Callers pass the result to notifyBadge, which stores it.
     */
    internal fun decreaseUnreadCount(): Int {
        return Math.max(unreadCount - 1, 0)
    }

    /**
     * The work runs later on the main thread, so unreadCount is not updated when this returns.
     * Without a forced count, the single listener gets 0 when the loader needs auth, while the
     * listeners in the list still get the stored count: with unreadCount 5 and auth needed, they
     * receive 0 and 5.
     */
    internal fun notifyBadge(forceCount: Int? = null) {
        Handler(Looper.getMainLooper())
            .post {
                notifyMenu()
                if (forceCount != null) {
                    unreadCount = forceCount
                    badgeListener(unreadCount)
                    badgeListeners.forEach {
                        it?.invoke(unreadCount)
                    }
                } else {
                    val forceForZero = if (loader.isAuthNeeded) 0 else unreadCount
                    badgeListener(forceForZero)
                    badgeListeners.forEach {
                        it?.invoke(unreadCount)
                    }
                }
            }
    }

    private fun notifyMenu() {
        // READ_ALL and HIDE_ALL are offered only when the loader has items and its first item is
        // not flagged as needing auth; otherwise the listener gets null.
        menuListener.invoke(if (loader.items.isNotEmpty() && loader.items.firstOrNull()?.isAuthNeeded != true) submenu else null)
    }

    /**
     * Cancelling and purging first leaves at most one pending reset from this manager. The new
     * task runs reset once, on the timer's thread, after timerPeriod.
     */
    private fun scheduleRefresh() {
        timerTask?.cancel()
        timer.purge()
        timerTask = object : TimerTask() {
            override fun run() {
                reset()
            }
        }
        timer.schedule(timerTask, timerPeriod)
    }

    /**
     * Notifies every registered listener, not only the new one, so a newly added listener receives
     * the current count.
     */
    override fun addBadgeListener(listener: ((Int) -> Unit)?) {
        badgeListeners.add(listener)
        notifyBadge()
    }

    /**
     * Only in-flight tracking happens around this request; the response is not read.
     */
    override fun bellClick() {
        val request = RtNotificationsBellRequest()
        if (!executing.contains(request)) {
            executing.add(request)
            executor.execute(
                request,
                object : AbstractRequestListener<RtNotificationsBellResponse>() {
                    override fun onAfterRequest(response: RtNotificationsBellResponse?) {
                        executing.remove(request)
                    }
                })
        }
    }

    /**
     * When an equal request is already in flight, the method returns without ever calling
     * onFinish. On success the loader is cleared and the badge is forced to 0, while
     * onFinish(true) waits 300 ms on the main handler.
     */
    override fun deleteAllNotifications(onFinish: (Boolean) -> Unit) {
        val request = RtNotificationsDeleteAllRequest()
        if (!executing.contains(request)) {
            executing.add(request)
            executor.execute(
                request,
                object : AbstractRequestListener<RtNotificationsDeleteAllResponse>() {
                    override fun onError(response: RtNotificationsDeleteAllResponse) {
                        onFinish.invoke(false)
                    }

                    override fun onAfterRequest(response: RtNotificationsDeleteAllResponse?) {
                        executing.remove(request)
                    }

                    override fun onSuccess(successResponse: RtNotificationsDeleteAllResponse) {
                        loader.stopAndClear()
                        handler.postDelayed({ onFinish.invoke(true) }, 300)
                        notifyBadge(0)
                    }
                })
        }
    }

    override fun deleteNotification(taskId: Int, targetId: String, onFinish: (Boolean) -> Unit) {
        // The item's read state is captured before the request, because the loader list can change
        // by the time the response arrives. The Int taskId is widened to Long to match the item
        // id.
        val itemForDeletion = loader.items.firstOrNull {
            it.response?.targetId == targetId && it.response?.id == taskId.toLong()
        }
        val wasReadBeforeDeletion = itemForDeletion?.response?.wasRead == true

        val request = RtNotificationDeleteRequest(taskId, targetId)
        if (!executing.contains(request)) {
            executing.add(request)
            executor.execute(
                request,
                object : AbstractRequestListener<RtNotificationDeleteResponse>() {
                    override fun onAfterRequest(response: RtNotificationDeleteResponse?) {
                        executing.remove(request)
                    }

                    override fun onError(response: RtNotificationDeleteResponse) {
                        onFinish.invoke(false)
                    }

                    override fun onSuccess(successResponse: RtNotificationDeleteResponse) {
                        // An item that was not found counts as unread, so the badge is still
                        // decremented in that case.
                        if (!wasReadBeforeDeletion) {
                            notifyBadge(decreaseUnreadCount())
                        }

                        // The index is looked up again at success time instead of reusing the
                        // earlier match. A result of -1, meaning no match, skips the removal.
                        val index = loader.items.indexOfFirst {
                            it.response?.targetId == targetId && it.response?.id == taskId.toLong()
                        }
                        if (index >= 0 && index <= loader.items.size) {
                            loader.items.removeAt(index)
                        }
                        onFinish.invoke(true)
                    }
                })
        }
    }

    /**
     * Follows the same flow as deleteAllNotifications, with the badge forced to 0 before
     * onFinish(true) is scheduled 300 ms later.
     */
    override fun readAllNotifications(onFinish: (Boolean) -> Unit) {
        val request = RtNotificationsReadAllRequest()
        if (!executing.contains(request)) {
            executing.add(request)
            executor.execute(
                request,
                object : AbstractRequestListener<RtNotificationsReadAllResponse>() {
                    override fun onError(response: RtNotificationsReadAllResponse) {
                        onFinish.invoke(false)
                    }

                    override fun onAfterRequest(response: RtNotificationsReadAllResponse?) {
                        executing.remove(request)
                    }

                    override fun onSuccess(successResponse: RtNotificationsReadAllResponse) {
                        loader.stopAndClear()
                        notifyBadge(0)
                        handler.postDelayed({ onFinish.invoke(true) }, 300)
                    }
                })
        }
    }

    override fun readNotification(taskId: Int, targetId: String, onFinish: (Boolean) -> Unit) {
        val itemForReading = loader.items.firstOrNull {
            it.response?.targetId == targetId && it.response?.id == taskId.toLong()
        }

        // The item is captured before the request for the same reason as in deleteNotification.
        val wasReadBeforeReading = itemForReading?.response?.wasRead == true
        val request = RtNotificationReadRequest(taskId, targetId)
        if (!executing.contains(request)) {
            executing.add(request) // отмечать и уменьшать счетчик только в том случае, если пуш не был прочитан ранее
            executor.execute(
                request,
                object : AbstractRequestListener<RtNotificationReadResponse>() {
                    override fun onAfterRequest(response: RtNotificationReadResponse?) {
                        executing.remove(request)
                    }

                    override fun onError(response: RtNotificationReadResponse) {
                        onFinish.invoke(false)
                    }

                    override fun onSuccess(successResponse: RtNotificationReadResponse) {
                        // The item is looked up again in the current list and marked read in
                        // place. The badge drops by one only if the item was unread before the
                        // request.
                        if (!wasReadBeforeReading) {
                            val itemFromLoader = loader.items.firstOrNull {
                                it.response?.targetId == targetId && it.response?.id == taskId.toLong()
                            }?.response
                            itemFromLoader?.wasRead = true
                            notifyBadge(decreaseUnreadCount())
                        }
                        onFinish.invoke(true)
                    }
                })
        }
    }

    // Written from MainPresenter's call: the unread count is asked again with the first page.
    override fun updateCount() = reset()

    /**
     * Removes the first entry equal to the given listener; for lambdas that means the same
     * instance that was added.
     */
    override fun removeBadgeListener(listener: ((Int) -> Unit)?) {
        badgeListeners.remove(listener)
    }

    /**
     * Stops and clears the loader, then requests the next page, which after a clear is the first
     * one; the completion callback is empty.
     */
    override fun reset() {
        loader.stopAndClear()
        loader.loadNextPage {}
    }

    /**
     * A null listener is replaced by a no-op, and the current count is pushed to it right away.
     */
    override fun setBadgeListener(listener: ((Int) -> Unit)?) {
        this.badgeListener = listener ?: {}
        notifyBadge()
    }

    /**
     * Unlike setBadgeListener, this does not notify straight away, so the menu state arrives with
     * the next notifyBadge call.
     */
    fun setToolbarMenuListener(listener: ((List<SubmenuNotificationsType>?) -> Unit)?) {
        this.menuListener = listener ?: {}
    }
}
