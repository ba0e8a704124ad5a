/*
 * Shows the phone-number step of authorization and hands the entered number to PhoneMainPresenter,
 * which answers through the PhoneMainView methods below. Each text change gets a "+" in front and
 * sets whether the check button is enabled. It is also pushed into a PublishSubject whose
 * debounced values reach presenter.checkLocationByPrefix. A phone passed in the arguments goes
 * through a second subject to checkLocationByPhone instead. The check button or a keyboard action
 * calls checkPhoneNumber, and the presenter then locks the screen, shows errors, updates the
 * prefix and icon, or routes to the login, registration or migration reminder screen.
 */
package ru.renritec.app.ui.fragment.auth.phone

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.presenter.InjectPresenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_phone_main.view.*

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.app.ui.fragment.auth.phone.login.PhoneLoginFragment
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterFragment
import ru.renritec.app.ui.fragment.auth.phone.register.getPhoneRegisterViewStateFromStatus
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindFragment
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindViewState
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.utils.clickWithDebounce
import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

class PhoneMainFragment : BaseFullFragment(), PhoneMainView {

    companion object {
        private const val MAIN_PHONE_ARG = "main_phone_arg"
        private const val MAIN_HANDLER_REFERER = "main_handler_referer"
        /**
         * The transition parameters are always stored, but the phone and referer only when not
         * null, so initInputTexts can use containsKey to tell whether a phone was given.
         */
        fun getMainPhoneFragment(
            clickInfo: ClickInfo?,
            animate: Boolean,
            phoneLogin: String? = null,
            referer: String? = null
        ) = PhoneMainFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
                if (phoneLogin != null) bundle.putString(MAIN_PHONE_ARG, phoneLogin)
                if (referer != null) bundle.putString(MAIN_HANDLER_REFERER, referer)
            }
        }
    }

    override fun getNavigationModule() = NavigationModule.AUTHORIZATION

    /**
     * Assigned by PhoneMainFragment$$PresentersBinder, which creates a new PhoneMainPresenter.
     */
    @InjectPresenter
    internal lateinit var presenter: PhoneMainPresenter

    /**
     * Carries each typed number; a PublishSubject does not replay, so values emitted before
     * initExtraTextProcessing subscribes are lost.
     */
    private val subject = PublishSubject.create<String>()
    /**
     * Carries only the number given in the arguments, emitted once by initInputTexts.
     */
    private val subjectInit = PublishSubject.create<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
            inflater
                    .inflate(R.layout.fragment_phone_main, container, false)
                    .setupTransitionAnimation()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions come first because initInputTexts, two lines later, emits into
        // subjectInit, and a value with no subscriber yet would be dropped.
        initExtraTextProcessing()
        this.view!!.closeButton.setOnClickListener { router()?.popFragment() }
        initInputTexts()
        // Attached after initInputTexts, so this watcher does not react to the text that call
        // sets.
        this.view!!.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The typed text is handled as lacking the plus sign, so typing 7912 yields
                // "+7912" for both validation and the prefix lookup.
                val phoneLogin = "+$s"
                updateButtons(PhoneLogin(phoneLogin))
                subject.onNext(phoneLogin)
            }

        })
        // When the container gains focus the soft keyboard is hidden; losing focus does nothing.
        this.view!!.container.setOnFocusChangeListener { v, hasFocus -> setKeyboardVisibility(hasFocus) }
        // Done, Go, Send and Next all behave like pressing the check button; returning false for
        // any other action leaves it to default handling.
        this.view!!.phoneInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    enterOnKeyboard()
                    true
                }
                EditorInfo.IME_ACTION_GO -> {
                    enterOnKeyboard()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    enterOnKeyboard()
                    true
                }
                EditorInfo.IME_ACTION_SEND -> {
                    enterOnKeyboard()
                    true
                }
                EditorInfo.IME_ACTION_NEXT -> {
                    enterOnKeyboard()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Read once here and reused by every click; null when no referer was given.
        val mainHandlerName = arguments?.getString(MAIN_HANDLER_REFERER)
        // Sends the current prefixed text; orEmpty turns a missing value into an empty login
        // rather than null.
        this.view!!.checkPhoneButton?.clickWithDebounce {
            presenter.checkPhoneNumber(
                login = PhoneLogin(rawInputText = this.view!!.phoneInput?.prefixedText.orEmpty()),
                mainHandlerReferer = mainHandlerName
            )
        }
        // Sets the button state for the text already present, since the watcher only reacts to
        // later edits.
        updateButtons(PhoneLogin(rawInputText = this.view!!.phoneInput?.prefixedText.orEmpty()))
    }

    override fun lockScreen() {
        view!!.progress_bg.visibility = View.VISIBLE
        view!!.progress_bar.visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        view!!.progress_bg.visibility = View.GONE
        view!!.progress_bar.visibility = View.GONE
    }

    /**
     * The title is set only when header is not null, and the OK button just closes the dialog;
     * nothing is shown while the fragment has no activity.
     */
    override fun showErrorDialog(
        header: String?,
        text: String
    ) {
        activity?.let {
            val dialogBuilder = AlertDialog.Builder(it)
            header?.let { it1 -> dialogBuilder.setTitle(it1) }
            dialogBuilder.setMessage(text)
            dialogBuilder.setPositiveButton(
                android.R.string.ok
            ) { _, _ ->
            }

            val errorDialog = dialogBuilder.create()

            errorDialog.show()

        }
    }

    override fun goToPhoneLogin(login: String?, referer: String?) {
        router()?.pushFragmentWithFade(PhoneLoginFragment.getPhoneLoginFragment(isFullScreen = false, login = login, referer = referer), true)
    }

    override fun goToPhoneRegistration(
        login: String?,
        status: RtPhoneCheckPhoneNumberResponse.StatusType,
        alreadySentSMS: Boolean?,
        referer: String?
    ) {
        // The check status is converted into the register screen's view state before the fragment
        // is built.
        router()?.pushFragmentWithFade(
            PhoneRegisterFragment.getPhoneRegisterFragment(
                false,
                login,
                getPhoneRegisterViewStateFromStatus(status),
                alreadySentSMS,
                referer
            ),
            true
        )
    }

    override fun goToRemindMigration(login: String?, referer: String?) {
        // Reuses the router's last click info as the animation start point and always opens the
        // MIGRATED state.
        router()?.pushFragmentWithFade(
            PhoneRemindFragment.getPhoneRemindFragment(
                clickInfo = router()?.lastClickInfo,
                isFullScreen = false,
                phone = login,
                showState = PhoneRemindViewState.MIGRATED,
                referer = referer
            ),
            true
        )
    }

    override fun updatePhonePrefix(prefix: String) {
        view!!.phoneInput.prefixedText = prefix
    }

    override fun updatePhoneIcon(icon: Drawable) {
        view!!.phoneInput.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Clicks the button only when it is enabled, which reflects the validity computed at the last
     * updateButtons; otherwise an alert asks the user to enter a phone.
     */
    private fun enterOnKeyboard() {
        if (view!!.checkPhoneButton?.isEnabled == true) {
            view!!.checkPhoneButton?.performClick()
        } else {
            AlertDialog.Builder(activity!!)
                .apply {
                    setMessage(getString(R.string.please_set_phone))
                    setPositiveButton(android.R.string.ok) { _, _ ->
                    }
                }
                .create()
                .show()
        }
    }

    private fun updateButtons(phone: PhoneLogin) {
        // The button is enabled exactly when PhoneLogin reports the number as valid.
        view!!.checkPhoneButton?.isEnabled = phone.isValid
    }

    private fun setKeyboardVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                it.hideSoftInputFromWindow(view!!.container.windowToken, 0)
            }
        }
    }

    private fun initInputTexts() {
        // containsKey tells whether a phone was passed in the arguments; if so, it fills the input
        // and is emitted for checkLocationByPhone.
        if (arguments?.containsKey(MAIN_PHONE_ARG) == true) {
            val phone = arguments?.getString(MAIN_PHONE_ARG).orEmpty()
            view!!.phoneInput.prefixedText = phone
            subjectInit.onNext(phone)
        }
    }


    /**
     * CheckResult is suppressed because the Disposables returned by subscribe are not stored.
     */
    @SuppressLint("CheckResult")
    private fun initExtraTextProcessing() {
        // Debounce waits until 10 ms pass without a newer value, so a quick burst of keystrokes
        // leads to one lookup with the latest text.
        subject.debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).subscribe {
            presenter.checkLocationByPrefix(it)
        }
        subjectInit.debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).subscribe {
            presenter.checkLocationByPhone(it)
        }
    }
}
