/*
 * Fragment screen for refreshing a signed-in user's info, with panels for progress, content, an
 * in-progress dim dialog and two error states; it forwards clicks to UpdateUserInfoPresenter or
 * the router. onCreateView inflates the layout, and onViewCreated then builds the ViewSwitcher
 * over the bound containers and wires the listeners, so binding and viewSwitcher work only after
 * that point. The presenter drives the screen through the UpdateUserInfoView methods: switchTo
 * picks the visible panel, the two setters fill in the code and the link, and the goTo methods
 * navigate.
 */
package ru.renritec.app.ui.fragment.auth.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentUpdateUserinfoBinding
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class UpdateUserInfoFragment : TvBaseFragment(), UpdateUserInfoView {

    @InjectPresenter
    internal lateinit var presenter: UpdateUserInfoPresenter

    /**
     * Binds lazily to requireView(), so reading binding before onCreateView has returned a view
     * throws.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentUpdateUserinfoBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Null until onViewCreated runs; a switchTo call that arrives earlier is dropped by the safe
     * call.
     */
    private var viewSwitcher: ViewSwitcher<LOGIN_PROCESS_STATE>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update_userinfo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pairs each of the five states with the container shown for it; LOADING is also passed in
        // the leading set.
        viewSwitcher = ViewSwitcher(
            setOf(LOGIN_PROCESS_STATE.LOADING),
            mapOf(
                LOGIN_PROCESS_STATE.LOADING to setOf(binding.fllProgress),
                LOGIN_PROCESS_STATE.DATA to setOf(binding.fllContent),
                LOGIN_PROCESS_STATE.LOGIN_IN_PROCESS to setOf(binding.fpuExitDialogDimContainer),
                LOGIN_PROCESS_STATE.ERROR_ON_START to setOf(binding.fllErr),
                LOGIN_PROCESS_STATE.ERROR_ON_USR_INFO to setOf(binding.fllUInfoErr)
            )
        )

        // Sends the on-screen back button through onBackPressed so the presenter decides what back
        // means here.
        binding.fllBack.setOnClickListener {
            onBackPressed()
        }
        binding.fpuEnterByLoginButton.setOnClickListener {
            router()?.toEmailLogin()
        }
        // The start-error panel's back button closes this screen directly through goBack, without
        // asking the presenter.
        binding.fllBackErr.setOnClickListener {
            goBack()
        }
        // The dim dialog's back button and the user-info error panel's back button both ask the
        // presenter to exit, because a request may still be running.
        binding.fpuExitDialogBackButton.setOnClickListener {
            presenter.exitWhenInProgress()
        }
        binding.notifyRetryUInfoErr.setOnClickListener {
            presenter.callForUserInfo()
        }
        binding.notifyBackUInfoErr.setOnClickListener {
            presenter.exitWhenInProgress()
        }
    }

    /**
     * The result comes from the presenter's checkBackPressed, so the presenter decides whether the
     * press is consumed.
     */
    override fun onBackPressed(): Boolean {
        return presenter.checkBackPressed()
    }

    override fun setActivationCode(userCode: String?) {
        binding.fpuCode.setText(userCode)
    }

    override fun setActivationUrl(url: String?) {
        binding.fllLink.setText(url)
    }

    override fun switchTo(state: LOGIN_PROCESS_STATE) {
        viewSwitcher?.switchTo(state)
    }

    override fun updateUserInfoIndicator(visible: Boolean) {
        binding.fpuUserInfoProgress.isVisible = visible
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun onCodeReloading() {
        super.onCodeReloading()
    }

    override fun goBack() {
        router()?.closeTopFragmentFinal()
    }

    /**
     * Closes this screen before opening the profile; goToLinkLogin uses the same order.
     */
    override fun goToProfile() {
        router()?.run {
            closeTopFragment()
            toProfile()
        }
    }

    override fun goToLinkLogin() {
        router()?.run {
            closeTopFragment()
            toLoginByLink()
        }
    }
}
