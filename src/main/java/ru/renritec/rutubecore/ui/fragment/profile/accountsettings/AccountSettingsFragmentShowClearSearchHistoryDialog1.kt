/*
 * Callback that asks the fragment's presenter to clear the search history each time it is invoked.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

internal class AccountSettingsFragmentShowClearSearchHistoryDialog1(
    private val fragment: AccountSettingsFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.clearSearchHistory()
    }
}
