/*
 * Declares what the app's Dagger component offers beyond RtComponent. It has members-injection
 * methods for the application, presenters, popups and background services that are built outside
 * the graph, plus the cell style provider. Each inject call fills the target's injected fields and
 * methods from the graph, so it must run before the target reads them.
 */
package ru.renritec.app.di

import ru.renritec.app.RtApp
import ru.renritec.app.manager.recommends.UpdateRecommendationsService
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.alert.AlertPresenter
import ru.renritec.app.ui.fragment.auth.link.LinkLoginPresenter
import ru.renritec.app.ui.fragment.auth.linkold.LinkLoginPresenterOld
import ru.renritec.app.ui.fragment.auth.update.UpdateUserInfoPresenter
import ru.renritec.app.ui.fragment.email.TvEmailLoginPresenter
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.fragment.profile.TvProfilePresenter
import ru.renritec.app.ui.fragment.profile.fillphone.FillPhonePresenter
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.application.RtComponent

/**
 * The app's Dagger component (DaggerAppComponent); RtApp builds it on start and hands it out as
 * RtApp.component.
 */
interface AppComponent : RtComponent {
    /**
     * Dagger picks the overload by the argument's static type and injects only the members of that
     * class and its supertypes. A subclass passed here as RtApp does not get its own fields
     * injected.
     */
    fun inject(app: RtApp)

    fun inject(alertPresenter: AlertPresenter)

    fun inject(updateUserInfoPresenter: UpdateUserInfoPresenter)

    fun inject(tvEmailLoginPresenter: TvEmailLoginPresenter)

    fun inject(linkLoginPresenter: LinkLoginPresenter)

    fun inject(fillPhonePresenter: FillPhonePresenter)

    fun inject(linkLoginPresenterOld: LinkLoginPresenterOld)

    fun inject(tvProfilePresenter: TvProfilePresenter)

    fun inject(poolPresenter: PoolPresenter)

    fun inject(poolVideoPresenter: PoolVideoPresenter)

    fun inject(syncManager: SyncManager)

    fun inject(updateRecommendationsService: UpdateRecommendationsService)

    /**
     * Each target class needs its own overload here. A class with injected members but no matching
     * method gets nothing from this component.
     */
    fun inject(rootPresenter: RootPresenter)

    fun inject(playerAppPresenter: PlayerAppPresenter)

    fun inject(videoLoadingPresenter: VideoLoadingPresenter)

    /**
     * A fully qualified parameter type names a class that has no import here; the method works the
     * same way as the others.
     */
    fun inject(adCellPresenter: ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter)

    fun inject(passMediaRestorePasswordPresenter: ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter)

    fun inject(cardFilmPresenter: ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter)

    fun inject(browserFragmentPresenter: ru.renritec.app.ui.fragment.web.BrowserFragmentPresenter)

    fun inject(syncFragmentPresenter: ru.renritec.app.ui.fragment.sync.SyncFragmentPresenter)

    fun inject(socialConnectPresenter: ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter)

    fun inject(authPopup: ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup)

    fun inject(mediaFilesPresenter: ru.renritec.app.ui.fragment.profile.mediafile.MediaFilesPresenter)

    fun inject(playlistPopup: ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup)

    /**
     * Провайдер стилей ячеек
     */
    val cellStyleProvider: CellStylesProvider
}
