/*
 * Lets the presenter set the date and duration labels by string resource id.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView

interface SearchFiltersDialogView : MvpView {
    fun setAddedText(@StringRes stringRes: Int)
    fun setDurationText(@StringRes stringRes: Int)
}
