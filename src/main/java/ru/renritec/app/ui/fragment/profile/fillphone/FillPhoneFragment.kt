/*
 * Collects a phone number and password, passes them to the presenter, and shows one of five state
 * containers through a ViewSwitcher. The fragment keeps the current state, the previous state and
 * a stack of older states. It hands all three to the presenter on forward and back clicks, and the
 * presenter answers through switchToState, showErrorDialog or showSuccess. In the OK state the
 * start and cancel buttons are replaced by a continue button, which closes the dialog through
 * MainActivity's router.
 */
package ru.renritec.app.ui.fragment.profile.fillphone

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Stack
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentPhoneLinkBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.model.Password
import ru.renritec.app.ui.model.PhoneLogin
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class FillPhoneFragment : TvBaseFragment(), FillPhoneView {

    /**
     * Binds lazily to requireView(), so it may only be read once the view exists.
     */
    private val binding: FragmentPhoneLinkBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentPhoneLinkBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Stays null until onViewCreated, so an earlier switchToState changes only the state fields
     * and buttons.
     */
    private var viewSwitcher: ViewSwitcher<FillPhoneState>? = null

    private var prevState: FillPhoneState? = null
    /**
     * Starts at DATA1 to match the switcher's initial state, with no previous state and an empty
     * stack.
     */
    private var curState: FillPhoneState? = FillPhoneState.DATA1
    private var states: Stack<FillPhoneState> = Stack()

    /**
     * States in this list are overwritten by the next switch instead of being recorded as history.
     */
    val stepStates = listOf(FillPhoneState.LOADING, FillPhoneState.ERROR)

    @InjectPresenter
    internal lateinit var presenter: FillPhonePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_phone_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val stateViewMapFromView = mapOf(
            FillPhoneState.DATA1 to binding.containerBase,
            FillPhoneState.DATA2 to binding.containerBase2,
            FillPhoneState.LOADING to binding.containerLoading,
            FillPhoneState.ERROR to binding.containerError,
            FillPhoneState.OK to binding.containerSuccess
        )

        viewSwitcher = ViewSwitcher(stateViewMapFromView, FillPhoneState.DATA1)

        binding.fpStartBtn.setOnClickListener {
            // Empty input yields null, and input without a leading "+" gets one, so "79001234567"
            // becomes "+79001234567"; any exception is reported to Crashlytics and treated as no
            // input.
            val phoneLogin = try {
                if (binding.editText.text.isNullOrEmpty()) {
                    null
                } else {
                    val phone = binding.editText.text.toString()
                    if (phone.startsWith("+", true)) {
                        PhoneLogin(phone)
                    } else {
                        PhoneLogin("+$phone")
                    }
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                null
            }

            val password = try {
                if (binding.editText2.text.isNullOrEmpty()) {
                    null
                } else {
                    Password(binding.editText2.text.toString())
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                null
            }

            // With no phone entered, the SMS and success texts keep the last number shown.
            if (phoneLogin != null) {
                updateText(phoneLogin)
            }

            // Credentials are set before the state transition so the presenter can use them in
            // processForwardStates.
            presenter.setCredentials(phoneLogin, password)
            presenter.processForwardStates(prevState, curState, states)
        }
        binding.fpCancelBtn.setOnClickListener {
            presenter.processBackStates(prevState, curState, states)
        }

        binding.continueWatching.setOnClickListener {
            closeFragment(FillPhoneResult())
        }
    }

    private fun updateButtons(state: FillPhoneState) {
        if (state == FillPhoneState.OK) {
            binding.fpStartBtn.visibility = View.GONE
            binding.fpCancelBtn.visibility = View.GONE

            binding.continueWatching.visibility = View.VISIBLE
        } else {
            binding.fpStartBtn.visibility = View.VISIBLE
            binding.fpCancelBtn.visibility = View.VISIBLE
            binding.continueWatching.visibility = View.GONE
        }
    }

    override fun showErrorDialog(header: String?, text: String?) {
        // A null header or text leaves that view's previous content and visibility unchanged.
        if (header != null) {
            binding.headerError.text = header
            binding.headerError.visibility = View.VISIBLE
        }
        if (text != null) {
            binding.descriptionError.text = text
            binding.descriptionError.visibility = View.VISIBLE
        }
        switchToState(FillPhoneState.ERROR)
    }

    override fun showSuccess(text: String) {
        switchToState(FillPhoneState.OK)
    }

    /**
     * For example, DATA1 to LOADING pushes the old prevState (possibly null), making prevState
     * DATA1 and curState LOADING; then LOADING to DATA2 only sets curState, so prevState stays
     * DATA1.
     */
    override fun switchToState(newState: FillPhoneState) {
        // Transient step states (loading, error) are replaced without being pushed onto the back stack
        if (stepStates.contains(curState)) {
            curState = newState
        } else {
            states.push(prevState)
            prevState = curState
            curState = newState
        }

        viewSwitcher?.switchTo(newState)
        // Buttons are updated after the container switch on every transition, not only when
        // reaching OK.
        updateButtons(newState)
    }

    private fun updateText(login: PhoneLogin) {
        binding.textForSms.text = getString(R.string.profile_phone_link_body_description_2nd, login.value)
        binding.textForSuccess.text = getString(R.string.profile_phone_link_success_description, login.value)
    }

    override fun closeFragment(result: FillPhoneResult) {
        // Waits 150 ms before removal; if the activity is not a MainActivity, or has no router,
        // nothing is removed.
        Handler().postDelayed(
            {
                val mainActivity = (activity as? MainActivity)
                mainActivity?.router?.removeDialogFragment(result)
            },
            150L
        )
    }
}
