/*
 * A single shared callback object whose invoke has no effect.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

internal object AccountSettingsFragmentShowClearSearchHistoryDialog2 : Function0<Unit> {

    override fun invoke() {
    }
}
