/*
 * Screen contract for updating user info. It extends the link-login view and re-declares
 * onCodeReloading with OneExecutionStateStrategy, so that call runs once and is not replayed.
 */
package ru.renritec.app.ui.fragment.auth.update

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.app.ui.fragment.auth.base.LinkLoginUpdateUserInfoView

interface UpdateUserInfoView : LinkLoginUpdateUserInfoView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun onCodeReloading() {
        super.onCodeReloading()
    }
}
