/*
 * Builds the references screen. Most rows open a fixed web page through the root presenter's
 * browser, and the last row copies the install identifier and shows a confirmation notification.
 * The rows are pushed to the view state once, during construction, before any view is attached.
 * The view state keeps that call and replays it to views that attach later. The row lambdas read
 * rootPresenter only when clicked, so it can be assigned after construction. If it is still null
 * at click time, the page and the notification are skipped.
 */
package ru.renritec.rutubecore.ui.fragment.references

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.model.ActionOption
import ru.renritec.rutubecore.ui.fragment.profile.model.DeviceIdOption
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

@InjectViewState
class ReferencesPresenter : MvpPresenter<ReferencesView>() {

    @Inject
    internal lateinit var deviceIdProvider: IInstallUUIDProvider

    /**
     * Set from outside after construction. Clicks made while it is null open nothing.
     */
    var rootPresenter: RootPresenter? = null

    init {
        RtApp.component.inject(this)

        // This runs before any view exists, so it relies on the view state to queue the call and
        // deliver it on attach.
        updateView()
    }

    private fun updateView() = viewState.setData(options())

    /**
     * Each call builds a new list with new click lambdas. The rows appear in the order they are
     * listed here.
     */
    fun options(): List<SettingsOptions> = listOf(
        ActionOption(-1, R.string.references_faq_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/faq/")
        }),
        ActionOption(-1, R.string.references_channel_recommendations_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/channel/")
        }),
        ActionOption(-1, R.string.references_eula_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/eula/")
        }),
        ActionOption(-1, R.string.references_marketplace_agreement_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/marketplace/")
        }),
        ActionOption(-1, R.string.references_rules_ads_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/adverguide/")
        }),
        ActionOption(-1, R.string.references_agreement_ads_personal_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/personal_sms/")
        }),
        ActionOption(-1, R.string.references_global_promo_rules_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/promo/")
        }),
        ActionOption(-1, R.string.references_content_rulse_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/content/")
        }),
        ActionOption(-1, R.string.references_cookies_option_title, {
            rootPresenter?.showBrowser("https://renritec.ru/info/cookies/")
        }),
        DeviceIdOption(R.string.references_copy_device_id) {
            viewState.copyDeviceId(deviceIdProvider.provideInstallUUID())
            // The copy above happens even when this is skipped: the notification is shown only if
            // rootPresenter and its notification manager are both non-null.
            rootPresenter?.popupNotificationManager
                ?.showNotification(R.string.references_copy_device_id_snackbar_text)
        }
    )
}
