/*
 * Lists the calls the references presenter makes on its screen: show the rows, and copy text.
 */
package ru.renritec.rutubecore.ui.fragment.references

import com.arellomobile.mvp.MvpView
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

interface ReferencesView : MvpView {

    fun setData(options: List<SettingsOptions>)

    fun copyDeviceId(text: String)
}
