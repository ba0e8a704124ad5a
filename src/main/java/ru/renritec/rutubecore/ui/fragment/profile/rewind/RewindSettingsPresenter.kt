/*
 * Shows two settings rows, for forward and backward skip seconds, and lets the user pick a new
 * value for either from a list. Both values are read from prefs when the presenter is built and
 * then kept only in memory until saveSelections writes them back. A row click records which row
 * was tapped and asks the view to open the picker. The picked value then comes back through
 * onSecondsSelected, which sends it to the matching setter. A setter redraws the rows and sends an
 * analytics event, but only when the value actually changed.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import org.koin.java.KoinJavaComponent
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.model.DataOption
import ru.renritec.rutubecore.utils.Constants

@InjectViewState
class RewindSettingsPresenter : MvpPresenter<RewindSettingsView>() {

    @Inject
    internal lateinit var prefs: Prefs

    private var rootPresenter: RootPresenter? = null

    /**
     * Records which row opened the picker, so onSecondsSelected knows which value to update. It
     * starts as false, so a selection that arrives before any row click updates the backward
     * value.
     */
    private var wasClickedForward = false
    private var ffValue = 0
    private var rewValue = 0

    init {
        RtApp.component.inject(this)

        // This needs the injection above to have run first, because prefs is lateinit.
        ffValue = prefs.getForwardSeconds()
        rewValue = prefs.getBackwardSeconds()
    }

    private fun onBackwardClick() {
        wasClickedForward = false
        // Backward variants are the forward ones with a negative sign
        val variants = Constants.FAST_FORWARD_SECONDS.map { it * (-1) }
        viewState.openSecondsChoice(rewValue, variants)
    }

    private fun onForwardClick() {
        wasClickedForward = true
        viewState.openSecondsChoice(ffValue, Constants.FAST_FORWARD_SECONDS)
    }

    /**
     * Builds a new pair of rows on each call, showing the current in-memory values as text.
     */
    private fun options(): List<DataOption> = listOf(
        DataOption(-1, R.string.settings_ff_gap_option_title, "$ffValue", {
            onForwardClick()
        }),
        DataOption(-1, R.string.settings_rew_gap_option_title, "$rewValue", {
            onBackwardClick()
        })
    )

    /**
     * Reports both current values, not only the one that changed. rootPresenter must be set before
     * any value changes, because it supplies the user id and the context.
     */
    private fun sendEvent() {
        KoinJavaComponent.get<IAnalyticsManager>(IAnalyticsManager::class.java).sendEvent(
                "profile_rewind",
                null,
                mapOf(
                    "user_id" to rootPresenter!!.userId,
                    "cid" to SharedPrefs.getInstance(rootPresenter!!.context).installUUID,
                    "forward" to "$ffValue",
                    "back" to "$rewValue"
                )
        )
    }

    private fun setFfValue(value: Int) {
        // Picking the value that is already set does nothing: there is no redraw and no event.
        if (ffValue != value) {
            ffValue = value
            updateView()
            sendEvent()
        }
    }

    private fun setRewValue(value: Int) {
        if (rewValue != value) {
            rewValue = value
            updateView()
            sendEvent()
        }
    }

    private fun updateView() = viewState.setData(options())

    /**
     * Redraws on every attach, so a newly attached view shows the unsaved in-memory values rather
     * than the stored ones.
     */
    override fun attachView(view: RewindSettingsView?) {
        super.attachView(view)
        updateView()
    }

    fun onSecondsSelected(selected: Int) {
        if (wasClickedForward) {
            setFfValue(selected)
        } else {
            setRewValue(selected)
        }
    }

    /**
     * Until this is called, changes stay in memory only and are lost with the presenter.
     */
    fun saveSelections() {
        prefs.setForwardSeconds(ffValue)
        prefs.setBackwardSeconds(rewValue)
    }

    fun setRootPresenter(rootPresenter: RootPresenter?) {
        this.rootPresenter = rootPresenter
    }
}
