package ru.renritec.rutubecore.manager.notifications

/**
 * The notifications feed loader that [NotificationsManager.loader] names (no file held it).
 * Written from its users in the build closure: the manager interface only names the type, so no
 * member is declared here. Its left-out users (NotificationsManagerImpl, TabsLoaderNotifications)
 * also read items, isAuthNeeded, stopAndClear(), loadNextPage {}, scheduleResetListener and
 * notifyBadgeListener; those come with them.
 */
class NotificationsLoader
