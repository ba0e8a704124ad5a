/*
 * Callback that asks the fragment's router to go back, and does nothing when there is no router.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

internal class AccountSettingsFragmentShowAuthStub2(
    private val fragment: AccountSettingsFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.router()?.onBackPressed()
    }
}
