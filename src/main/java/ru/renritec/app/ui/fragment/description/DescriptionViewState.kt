/*
 * Records each DescriptionView call as a command before forwarding it to attached views. This lets
 * the description and market flag set in the presenter's constructor reach a view that attaches
 * afterwards.
 */
package ru.renritec.app.ui.fragment.description

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `DescriptionView$$State` : MvpViewState<DescriptionView>(), DescriptionView {

    inner class SetIsMarketDesignCommand(val isMarket: Boolean) : ViewCommand<DescriptionView>("setIsMarketDesign", AddToEndStrategy::class.java) {
        override fun apply(view: DescriptionView) {
            view.setIsMarketDesign(isMarket)
        }
    }

    override fun setIsMarketDesign(isMarket: Boolean) {
        val command = SetIsMarketDesignCommand(isMarket)
        // Queued before the hasNotView check, so the call survives when no view is attached, such
        // as when the presenter calls it from its constructor.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply and leaves the command waiting for replay.
        if (hasNotView())
            return

        mViews.forEach { it.setIsMarketDesign(isMarket) }

        mViewCommands.afterApply(command)
    }

    inner class ShowDescriptionCommand(val description: String) : ViewCommand<DescriptionView>("showDescription", AddToEndStrategy::class.java) {
        override fun apply(view: DescriptionView) {
            view.showDescription(description)
        }
    }

    override fun showDescription(description: String) {
        val command = ShowDescriptionCommand(description)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        mViews.forEach { it.showDescription(description) }

        mViewCommands.afterApply(command)
    }

}
