/*
 * These are the setters the presenter uses to show its two chosen values and two toggles.
 */
package ru.renritec.app.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.MvpView

interface SearchFiltersView: MvpView {
    fun setAddedText(stringRes: Int)
    fun setDurationText(stringRes: Int)
    fun setOnlyLive(onlyLive: Boolean)
    fun setOnlyHd(onlyHd: Boolean)
}
