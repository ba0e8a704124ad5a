/*
 * Declares the commands a presenter sends to the channel settings screen, with Moxy state
 * strategies deciding which commands the view state keeps and replays when a view reattaches.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

/**
 * By default each call replaces the earlier call of the same method in the view state, so a
 * reattached view gets only the latest value per setter.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ChannelSettingsView : MvpView {
    fun setAvatarUrl(url: String?)
    fun setBackgroundUrl(url: String?)
    fun setChannelTitle(text: String?)
    fun setChannelDescription(text: String?)
    fun setSaveButtonEnabled(enabled: Boolean)
    fun showLoader(isVisible: Boolean)
    fun setOptions(options: List<SettingsOptions>)
    /**
     * One-execution commands run once and are not replayed, so messages and navigation don't
     * repeat after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessSnackBar(text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessToast(text: String)
    /**
     * Sharing MAIN_TAG, the two stubs replace each other, so only the most recent one is kept.
     */
    @StateStrategyType(tag = "MAIN_TAG", value = AddToEndSingleTagStrategy::class)
    fun showChannelStub()
    @StateStrategyType(tag = "MAIN_TAG", value = AddToEndSingleTagStrategy::class)
    fun showAuthStub()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDonationsScreen(url: String)

}
