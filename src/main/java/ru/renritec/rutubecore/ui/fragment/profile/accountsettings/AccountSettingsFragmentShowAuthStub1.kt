/*
 * Callback that forwards an auth click to the fragment presenter's onAuthClick().
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

internal class AccountSettingsFragmentShowAuthStub1(
    private val fragment: AccountSettingsFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.presenter.onAuthClick()
    }
}
