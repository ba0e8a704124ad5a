/*
 * Records setAddedText and setDurationText as commands and forwards them to attached views, so a
 * dialog view that attaches later receives the labels it missed.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.searchfilters

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `SearchFiltersDialogView$$State` : MvpViewState<SearchFiltersDialogView>(), SearchFiltersDialogView {
    override fun setAddedText(stringRes: Int) {
        val command = SetAddedTextCommand(stringRes)
        mViewCommands.beforeApply(command)
        // With no attached view, the command stays queued and the call ends here.
        if (hasNotView()) return
        mViews.forEach { it.setAddedText(stringRes) }
        mViewCommands.afterApply(command)
    }

    override fun setDurationText(stringRes: Int) {
        val command = SetDurationTextCommand(stringRes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setDurationText(stringRes) }
        mViewCommands.afterApply(command)
    }

    /**
     * Each label change is kept by AddToEndStrategy, so replay sets the label once per change and
     * ends on the latest resource.
     */
    inner class SetAddedTextCommand(val stringRes: Int) :
        ViewCommand<SearchFiltersDialogView>("setAddedText", AddToEndStrategy::class.java) {
        override fun apply(view: SearchFiltersDialogView) {
            view.setAddedText(stringRes)
        }
    }

    inner class SetDurationTextCommand(val stringRes: Int) :
        ViewCommand<SearchFiltersDialogView>("setDurationText", AddToEndStrategy::class.java) {
        override fun apply(view: SearchFiltersDialogView) {
            view.setDurationText(stringRes)
        }
    }
}
