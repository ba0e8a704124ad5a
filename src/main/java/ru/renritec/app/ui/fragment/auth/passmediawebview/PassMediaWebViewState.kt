/*
 * Stands between the presenter and any attached PassMediaWebView. Each interface call becomes a
 * command object, which is registered with the command queue, forwarded to every attached view,
 * and then marked as applied. Under OneExecutionStateStrategy a command stays queued while no view
 * is attached and is removed once a view has run it. As a result, a page load or close issued
 * while the screen is being recreated still reaches the next view exactly once. The inner command
 * classes hold the call arguments and repeat the call on a view.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

open class `PassMediaWebView$$State` : MvpViewState<PassMediaWebView>(), PassMediaWebView {

    override fun loadUrl(url: String) {
        val loadUrlCommand = LoadUrlCommand(url)
        mViewCommands.beforeApply(loadUrlCommand)

        // With no view attached, the method returns before afterApply, which leaves the command
        // queued for the next view that attaches.
        if (hasNotView()) return

        // Every attached view receives the call, not only the first one.
        for (view in mViews) {
            view.loadUrl(url)
        }

        mViewCommands.afterApply(loadUrlCommand)
    }

    override fun switchTo(state: ViewSwitcherState) {
        val switchToCommand = SwitchToCommand(state)
        mViewCommands.beforeApply(switchToCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchTo(state)
        }

        mViewCommands.afterApply(switchToCommand)
    }

    override fun showToast(string: String) {
        val showToastCommand = ShowToastCommand(string)
        mViewCommands.beforeApply(showToastCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(string)
        }

        mViewCommands.afterApply(showToastCommand)
    }

    override fun closeFragment(backToLoginFragment: Boolean) {
        val closeFragmentCommand = CloseFragmentCommand(backToLoginFragment)
        mViewCommands.beforeApply(closeFragmentCommand)

        if (hasNotView()) return

        for (view in mViews) {
            view.closeFragment(backToLoginFragment)
        }

        mViewCommands.afterApply(closeFragmentCommand)
    }

    /**
     * The name string identifies the call in the queue, and the argument is kept as a field so
     * that a later run uses the original value.
     */
    open inner class CloseFragmentCommand internal constructor(
        @JvmField val backToLoginFragment: Boolean
    ) : ViewCommand<PassMediaWebView>("closeFragment", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PassMediaWebView) {
            view.closeFragment(backToLoginFragment)
        }
    }

    open inner class ShowToastCommand internal constructor(
        @JvmField val string: String
    ) : ViewCommand<PassMediaWebView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PassMediaWebView) {
            view.showToast(string)
        }
    }

    open inner class SwitchToCommand internal constructor(
        @JvmField val state: ViewSwitcherState
    ) : ViewCommand<PassMediaWebView>("switchTo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PassMediaWebView) {
            view.switchTo(state)
        }
    }

    open inner class LoadUrlCommand internal constructor(
        @JvmField val url: String
    ) : ViewCommand<PassMediaWebView>("loadUrl", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PassMediaWebView) {
            view.loadUrl(url)
        }
    }
}
