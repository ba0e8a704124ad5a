package ru.renritec.rutubecore.manager.notifications

interface NotificationsManager {
    fun setBadgeListener(listener: ((Int) -> Unit)?)
    fun addBadgeListener(listener: ((Int) -> Unit)?)
    fun removeBadgeListener(listener: ((Int) -> Unit)?)

    fun bellClick()
    fun readAllNotifications(onFinish: ((Boolean) -> Unit))
    /**
     * Only readNotification has a default no-op onFinish; the other calls require the caller to
     * pass one.
     */
    fun readNotification(taskId: Int, targetId: String, onFinish: ((Boolean) -> Unit) = {})
    fun deleteNotification(taskId: Int, targetId: String, onFinish: ((Boolean) -> Unit))
    fun deleteAllNotifications(onFinish: ((Boolean) -> Unit))
    fun reset()

    /** Asks again for the count of unread notifications (the main screen does after coming back online). */
    fun updateCount()

    val loader: NotificationsLoader
}
