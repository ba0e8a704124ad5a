package ru.renritec.rutubecore.ui.fragment.tabs

/** Written from its callers (TabsLoaderNotifications, TabsFragmentPresenter): told whether the loaded notifications hold any item. */
typealias NotificationsLoadedListener = (hasData: Boolean) -> Unit
