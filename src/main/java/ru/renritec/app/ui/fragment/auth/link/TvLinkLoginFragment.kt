/*
 * Shows the TV sign-in screen with an activation code and a QR image, forwarding button clicks to
 * the Moxy-injected LinkLoginPresenter. The presenter drives the screen back through the
 * LinkLoginView callbacks: code text, state switching, the user-info spinner and navigation. A
 * ViewSwitcher ties each LOGIN_PROCESS_STATE to the views for that state. After a code reload, a
 * ten-second CountDownTimer swaps the update button for a countdown text. The timer is cancelled
 * in onDestroy.
 */
package ru.renritec.app.ui.fragment.auth.link

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentProfileUnauthorizedV3Binding
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.view.px
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class TvLinkLoginFragment : TvBaseFragment(), LinkLoginView {

    companion object {
        /**
         * 1000 × 10 = 10000 ms, the length of the wait after a code reload before the update
         * button returns.
         */
        private const val UPDATE_CODE_TIMER = 1000L * 10L
    }

    private var updateCodeTimer: CountDownTimer? = null
    /**
     * Bound from requireView, so the binding can only be used after onCreateView has returned the
     * inflated layout.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentProfileUnauthorizedV3Binding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private var viewSwitcher: ViewSwitcher<LOGIN_PROCESS_STATE>? = null

    @InjectPresenter
    internal lateinit var presenter: LinkLoginPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_unauthorized_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because the bound views exist only once the view is created; any switchTo
        // call before this is dropped by the null check on viewSwitcher.
        viewSwitcher = ViewSwitcher(
            setOf(LOGIN_PROCESS_STATE.LOADING),
            mapOf(
                LOGIN_PROCESS_STATE.LOADING to setOf(binding.fpuProgress),
                LOGIN_PROCESS_STATE.DATA to setOf(binding.fpuContent),
                LOGIN_PROCESS_STATE.LOGIN_IN_PROCESS to setOf(binding.fpuExitDialogDimContainer),
                LOGIN_PROCESS_STATE.ERROR_ON_START to setOf(binding.fllErr),
                LOGIN_PROCESS_STATE.ERROR_ON_USR_INFO to setOf(binding.fllUInfoErr)
            )
        )

        binding.fllBackErr.setOnClickListener {
            goBack()
        }
        binding.fpuExitDialogBackButton.setOnClickListener {
            // The dim dialog's back button and the user-info error's back button both go through
            // the presenter rather than closing the screen directly.
            presenter.exitWhenInProgress()
        }
        binding.notifyRetryUInfoErr.setOnClickListener {
            presenter.callForUserInfo()
        }
        binding.notifyBackUInfoErr.setOnClickListener {
            presenter.exitWhenInProgress()
        }

        binding.updateCodeBtn.setOnClickListener {
            presenter.updateCode()
        }

        // The focused button is drawn at full size; unfocused it shrinks to 85% height and 90%
        // width, so remote-control focus is visible.
        binding.updateCodeBtn.setOnFocusChangeListener { v, hasFocus ->
            v.scaleY = if (hasFocus) 1f else 0.85f
            v.scaleX = if (hasFocus) 1f else 0.9f
        }

        binding.agreementBtn.setOnFocusChangeListener { v, hasFocus ->
            v.scaleY = if (hasFocus) 1f else 0.86f
            v.scaleX = if (hasFocus) 1f else 0.9f
        }
        binding.agreementBtn.setOnClickListener { router()?.toUserAgreement() }

        // The QR image is a fixed drawable, center-cropped and then given rounded corners of 8
        // converted by px.
        Glide.with(requireContext())
            .load(R.drawable.renritec_ru_qr)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(8.px)))
            .into(binding.fpuQr)
    }

    override fun setActivationCode(userCode: String?) {
        binding.fpuCode.text = userCode.separateSymbols()
    }

    // Puts a space between every character of the code
    private fun String?.separateSymbols(): String {
        // Replacing the empty string hits every boundary, so "AB12" becomes " A B 1 2 " and trim
        // gives "A B 1 2"; a null code yields "".
        return this?.replace("", " ")?.trim() ?: ""
    }

    override fun setActivationUrl(url: String?) {
    }

    override fun switchTo(state: LOGIN_PROCESS_STATE) {
        viewSwitcher?.switchTo(state)
    }

    override fun updateUserInfoIndicator(visible: Boolean) {
        binding.fpuUserInfoProgress.isVisible = visible
    }

    override fun goToLinkLogin() {
        // The current screen is closed first, then the next one is opened.
        router()?.let {
            it.closeTopFragment()
            it.toLoginByLink()
        }
    }

    override fun goToProfile() {
        router()?.let {
            it.closeTopFragment()
            it.toProfile()
        }
    }

    override fun goBack() {
        router()?.closeTopFragmentFinal()
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the binding after the fragment is
        // destroyed.
        updateCodeTimer?.cancel()
        updateCodeTimer = null
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // The presenter decides whether the back press is handled, and its answer is returned
        // unchanged.
        return presenter.checkBackPressed()
    }

    override fun onCodeReloading() {
        binding.updateCodeBtn.isVisible = false
        binding.updateCodeText.isVisible = true

        // Ticks once per second over the 10000 ms window, then runs onFinish.
        updateCodeTimer = object : CountDownTimer(UPDATE_CODE_TIMER, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds are floored and 1 is added, so 9500 ms shows 10 and 400 ms shows
                // 1; the text never shows 0.
                val left = (millisUntilFinished / 1000L) + 1
                binding.updateCodeText.text =
                    requireContext().getString(R.string.unauthorized_update_code_text, left)
            }

            override fun onFinish() {
                // When the countdown ends, the button and text swap back to the state they had
                // before onCodeReloading.
                binding.updateCodeBtn.isVisible = true
                binding.updateCodeText.isVisible = false
            }
        }
        updateCodeTimer?.start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the show event can be
        // sent more than once per fragment.
        presenter.sendScreenShowAnalyticsEvent()

        // Each resume puts remote focus back on the agreement button.
        binding.agreementBtn.requestFocus()
    }
}
