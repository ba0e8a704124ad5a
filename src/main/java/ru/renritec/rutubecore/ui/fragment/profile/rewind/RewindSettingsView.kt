/*
 * Lists the calls the rewind presenter makes on its screen: show the rows, and open a seconds
 * picker for the current value.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import com.arellomobile.mvp.MvpView
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

interface RewindSettingsView : MvpView {

    fun setData(options: List<SettingsOptions>)

    fun openSecondsChoice(currentSeconds: Int, variants: List<Int>)
}
