/*
 * Collects every notification setting by requesting pages from 1 upward and concatenating their
 * items. Any exception from the requests is returned as a failed Result rather than thrown.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.data.repository

import ru.renritec.multiplatform.shared.profile.notificationsettings.data.api.NotificationSettingsApi

class NotificationSettingsRepositoryImpl(
    private val dataSource: NotificationSettingsApi,
) {

    suspend fun getNotificationToggles(): Result<List<Any?>> = runCatching {
        loadNotificationTogglesFully { page ->
            dataSource.getNotificationSettingsList(page = page)
        }
    }

    // Requests pages one after another until an empty page comes back
    private suspend fun loadNotificationTogglesFully(
        loadPage: suspend (page: Int) -> Any,
    ): List<Any?> {
        val toggles = mutableListOf<Any?>()
        var page = 1
        while (true) {
            // A response that is not a List ends paging just like an empty page. For example,
            // items on pages 1 and 2 and an empty page 3 give the items of pages 1–2 after three
            // requests.
            val items = loadPage(page) as? List<*> ?: break
            if (items.isEmpty()) break
            toggles.addAll(items)
            page++
        }
        return toggles
    }

    companion object
}
