/*
 * Exposes app-wide objects and member-injection entry points for a title mapper, several
 * presenters and a service that are created elsewhere. Each inject overload fills the injectable
 * members of the object it is given. It has to be called before that object uses those members.
 * The interface is marked deprecated, with the note to use DI instead.
 */
package ru.renritec.rutubecore.application

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.app.service.OneSignalInitService
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper
import ru.renritec.rutubecore.ui.fragment.web.BrowserFragmentPresenter
import ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsPresenter
import ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangePresenter
import ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationPresenter

/**
 * The core part of the app's Dagger component: RtApp.component is the component the app builds
 * on start (ru.renritec.app.di.AppComponent extends this).
 */
@Deprecated("Use DI")
interface RtComponent {

    /**
     * This property carries its own deprecation note as well as the one on the interface.
     */
    @Deprecated("Use DI")
    val cellStylesProvider: CellStylesProvider

    /** The app's configuration. */
    val appConfig: AppConfig

    fun inject(bottomNavItemTitleMapper: BottomNavItemTitleMapper)

    fun inject(browserFragmentPresenter: BrowserFragmentPresenter)

    fun inject(oneSignalInitService: OneSignalInitService)

    fun inject(rewindSettingsPresenter: RewindSettingsPresenter)

    fun inject(emailChangePresenter: EmailChangePresenter)

    fun inject(notificationPresenter: NotificationPresenter)

    fun inject(composeCardFilmPresenter: ru.renritec.rutubecore.ui.adapter.feed.cardfilm.ComposeCardFilmPresenter)
}
