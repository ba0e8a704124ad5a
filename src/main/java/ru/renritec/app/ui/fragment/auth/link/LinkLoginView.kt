/*
 * Defines the login view contract: its commands default to AddToEndSingleStrategy, so a reattached
 * view gets the latest of each.
 */
package ru.renritec.app.ui.fragment.auth.link

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.auth.base.LinkLoginUpdateUserInfoView

@StateStrategyType(AddToEndSingleStrategy::class)
interface LinkLoginView : LinkLoginUpdateUserInfoView {

    /**
     * Overridden only to switch onCodeReloading to one-time delivery.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun onCodeReloading() {
        super.onCodeReloading()
    }
}
