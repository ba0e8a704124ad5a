/*
 * Runs the phone-number screen that registers, migrates, links a phone, or signs back in with an
 * SMS-delivered password, depending on a mode taken from the fragment arguments. onViewCreated
 * wires every widget. The phone field, password field and consent checkboxes all feed
 * updateEnterButton, which decides whether the submit button is enabled. Phone text also flows
 * through two debounced PublishSubjects to the presenter's location checks. The presenter drives
 * the view back through the PhoneRegisterView overrides: locking, dialogs, toasts, the resend
 * countdown and the phone prefix and icon. The factories put optional arguments in the Bundle, and
 * onViewCreated reads them back.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.TypeCastException

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.EditTextWithPrefix
import ru.renritec.app.utils.JUtils
import ru.renritec.app.utils.clickWithDebounce

class PhoneRegisterFragment() : BaseFullFragment(), PhoneRegisterView {

    /**
     * Bundle key written on every save, so its presence in savedInstanceState means the view is
     * being recreated rather than opened fresh.
     */
    private val SAME_SCREEN_RECREATED = "SAME_SCREEN_RECREATED"
    /**
     * Seconds shown in the countdown text when the screen opens and each time a resend is pressed;
     * the presenter updates the live count through updateResendCounterMsg.
     */
    private val secondsToResetSMS = 30

    /**
     * Stays NEW unless the arguments carry a PhoneRegisterViewState name.
     */
    private var registerMode = PhoneRegisterViewState.NEW
    /**
     * Once true, the initial countdown and SMS request in onViewCreated are skipped.
     */
    private var sameScreen: Boolean = false
    private var showStars: Boolean = true
    /**
     * Carries each edited phone value to checkLocationByPrefix; subjectInit carries only the login
     * passed in the arguments to checkLocationByPhone.
     */
    private var subject: PublishSubject<String> = PublishSubject.create()
    private var subjectInit: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds only the prompt dialog from enterOnKeyboard, so a later keyboard submit can dismiss
     * it.
     */
    private var dialog: AlertDialog? = null

    @InjectPresenter
    internal lateinit var presenter: PhoneRegisterPresenter

    /**
     * Despite the name, this only hides the soft keyboard, when the container gains focus; losing
     * focus does nothing.
     */
    private fun setKeyboardVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                val container = requireView().findViewById<ConstraintLayout>(R.id.container)
                imm.hideSoftInputFromWindow(container.windowToken, 0)
            }
        }
    }

    /**
     * Inflates the custom toast layout without a parent, shows it for the long duration and lifts
     * it 80dp above the bottom. It throws if the activity or its text view is missing.
     */
    @SuppressLint("InflateParams")
    private fun showToast(text: String) {
        val parentView = activity?.layoutInflater?.inflate(R.layout.black_toast_layout, null)
        val toastMessage = parentView?.findViewById<TextView>(R.id.text) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        toastMessage.text = text

        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM, 0, JUtils.dpToPx(80))
        toast.duration = Toast.LENGTH_LONG
        toast.view = parentView
        toast.show()
    }

    /**
     * selectionEnd is read before inputType changes and restored afterwards, so the cursor stays
     * where it was when the masking switches.
     */
    private fun updatePasswordMode() {
        val x = requireView().findViewById<AppCompatEditText>(R.id.passInput).selectionEnd
        if (showStars) {
            requireView().findViewById<AppCompatEditText>(R.id.passInput).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            requireView().findViewById<AppCompatEditText>(R.id.passInput).setSelection(x)
        } else {
            requireView().findViewById<AppCompatEditText>(R.id.passInput).inputType = InputType.TYPE_CLASS_TEXT
            requireView().findViewById<AppCompatEditText>(R.id.passInput).setSelection(x)
        }
    }

    /**
     * A dialog left from an earlier submit is dismissed first, so at most one prompt is kept.
     */
    private fun enterOnKeyboard() {
        dialog?.dismiss()
        dialog = null
        // performClick goes through the debounced click listener set in onViewCreated, so the
        // keyboard submit follows the same path as a tap.
        if (requireView().findViewById<Button>(R.id.signInPhoneButton).isEnabled)
            requireView().findViewById<Button>(R.id.signInPhoneButton).performClick()
        else {
            // The submit button is disabled, so the user is asked to enter a phone number instead.
            val builder = AlertDialog.Builder(activity ?: throw java.lang.NullPointerException())
            builder.setMessage(getString(R.string.please_set_phone))
            builder.setPositiveButton(android.R.string.ok) { _, _ -> }
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Runs on every phone, password or checkbox change and once at setup, so the button state
     * always reflects the current inputs.
     */
    private fun updateEnterButton(login: PhoneLogin, password: Password) {
        requireView().findViewById<Button>(R.id.signInPhoneButton)?.let {
            // In NEW and MIGRATED the user needs a valid login, the minimum password length, both
            // consent boxes and, for a Ukrainian number, the UA box. REMIND needs only login and
            // password. LINKPHONE and OTHER fall into the else branch: both boxes are required but
            // the UA check is not applied.
            val enabled = when {
                registerMode == PhoneRegisterViewState.NEW -> login.isValid() && password.isMinLengthReached() && requireView().findViewById<AppCompatCheckBox>(R.id.checkPersonal).isChecked && requireView().findViewById<AppCompatCheckBox>(R.id.checkEula).isChecked && checkUAChecked()
                registerMode == PhoneRegisterViewState.MIGRATED -> login.isValid() && password.isMinLengthReached() && requireView().findViewById<AppCompatCheckBox>(R.id.checkPersonal).isChecked && requireView().findViewById<AppCompatCheckBox>(R.id.checkEula).isChecked && checkUAChecked()
                registerMode == PhoneRegisterViewState.REMIND -> login.isValid() && password.isMinLengthReached()
                else -> login.isValid() && password.isMinLengthReached() && requireView().findViewById<AppCompatCheckBox>(R.id.checkPersonal).isChecked && requireView().findViewById<AppCompatCheckBox>(R.id.checkEula).isChecked
            }
            it.isEnabled = enabled
        }
    }

    /**
     * Returns true for any number the presenter does not treat as Ukrainian, so the UA box only
     * matters when it is shown.
     */
    private fun checkUAChecked(): Boolean {
        var result = true
        try {
            if (presenter.isUkrain(requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText)) {
                result = requireView().findViewById<AppCompatCheckBox>(R.id.checkUA).isChecked
            }
        } catch (e: Exception) {
            // on failure the check counts as passed
        }
        return result
    }

    /**
     * Keeps the UA checkbox and its label in step with the number: both VISIBLE for a Ukrainian
     * prefix, both GONE otherwise.
     */
    private fun updateUkraineFields() {
        try {
            if (presenter.isUkrain(requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText)) {
                requireView().findViewById<AppCompatCheckBox>(R.id.checkUA).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.checkUAText).visibility = View.VISIBLE
            } else {
                requireView().findViewById<AppCompatCheckBox>(R.id.checkUA).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.checkUAText).visibility = View.GONE
            }
        } catch (e: Exception) {
            // failures leave the fields as they are
        }
    }

    /**
     * Fills the resend text resource with the seconds value; the SpannableString carries no spans
     * here.
     */
    private fun updateTextForCounter(seconds: Int) {
        val allText = getString(R.string.info_phone_resend_sms, seconds.toString())
        val spannableResendText = SpannableString(allText)
        requireView().findViewById<TextView>(R.id.resendPhoneSMSText).text = spannableResendText
    }

    /**
     * text must occur in full; indexOf gives -1 otherwise, and setSpan would reject that negative
     * start. Only the first occurrence is styled.
     */
    private fun setSpan(full: SpannableString, text: String, onClick: ClickableSpan?) {
        val firstIndex = full.toString().indexOf(text)
        val lastIndex = firstIndex + text.length

        // The wrapper forwards taps to the given span and removes the underline that ClickableSpan
        // draws by default.
        val textClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Three spans share one range: the tap target, a semi-transparent black colour and bold
        // type.
        full.setSpan(textClickableSpan, firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(ForegroundColorSpan(Color.parseColor("#4D000000")), firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(StyleSpan(Typeface.BOLD), firstIndex, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Builds the three consent labels. Each label is a base string with the link text placed
     * inside it, and the link parts open the privacy policy or the user agreement through the
     * presenter.
     */
    private fun initTextsForPersonalAndEula() {
        val inactiveString = getString(R.string.info_phone_reg_personal_extra)
        val allString = getString(R.string.info_phone_reg_personal_base, inactiveString)
        val spannablePersonalText = SpannableString(allString)
        setSpan(spannablePersonalText, inactiveString, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openPrivacyPolicy()
            }
        })

        requireView().findViewById<TextView>(R.id.checkPersonalText).text = spannablePersonalText
        // LinkMovementMethod is what lets the TextView pass taps to its ClickableSpans; without it
        // the links do not react.
        requireView().findViewById<TextView>(R.id.checkPersonalText).movementMethod = LinkMovementMethod.getInstance()
        // A zero highlight colour keeps the tapped link from getting a background highlight.
        requireView().findViewById<TextView>(R.id.checkPersonalText).highlightColor = 0

        val inactiveString1 = getString(R.string.info_phone_reg_eula_extra_1)
        val inactiveString2 = getString(R.string.info_phone_reg_eula_extra_2)
        // The EULA text holds two links: the first opens the user agreement and the second opens
        // the privacy policy.
        val allEula = getString(R.string.info_phone_reg_eula_base, inactiveString1, inactiveString2)
        val spannableEulaText = SpannableString(allEula)
        setSpan(spannableEulaText, inactiveString1, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openUserAgreement()
            }
        })
        setSpan(spannableEulaText, inactiveString2, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openPrivacyPolicy()
            }
        })

        requireView().findViewById<TextView>(R.id.checkEulaText).text = spannableEulaText
        requireView().findViewById<TextView>(R.id.checkEulaText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.checkEulaText).highlightColor = 0

        val inactiveStringUA = getString(R.string.info_phone_reg_ua_extra)
        val allUA = getString(R.string.info_phone_reg_ua_base, inactiveStringUA)
        val spannableUAText = SpannableString(allUA)
        setSpan(spannableUAText, inactiveStringUA, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openPrivacyPolicy()
            }
        })

        requireView().findViewById<TextView>(R.id.checkUAText).text = spannableUAText
        requireView().findViewById<TextView>(R.id.checkUAText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.checkUAText).highlightColor = 0
    }

    /**
     * Sets the header, body and button texts for the mode. REMIND also hides all three consent
     * checkboxes and their labels, and OTHER changes nothing.
     */
    private fun updateRegisterModeTextFields(mode: PhoneRegisterViewState) {
        when (mode) {
            PhoneRegisterViewState.NEW -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_reg_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_reg_text_body)
                requireView().findViewById<Button>(R.id.signInPhoneButton).text = getString(R.string.info_phone_reg_text)
            }
            PhoneRegisterViewState.MIGRATED -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_reg_trans_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_reg_trans_text_body)
                requireView().findViewById<Button>(R.id.signInPhoneButton).text = getString(R.string.info_phone_reg_trans_text)
            }
            PhoneRegisterViewState.LINKPHONE -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_reg_link_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_reg_link_body)
                requireView().findViewById<Button>(R.id.signInPhoneButton).text = getString(R.string.info_phone_reg_link)
            }
            PhoneRegisterViewState.REMIND -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_remind_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_remind_text_body)
                requireView().findViewById<Button>(R.id.signInPhoneButton).text = getString(R.string.enter)

                requireView().findViewById<CheckBox>(R.id.checkPersonal).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.checkPersonalText).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.checkEula).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.checkEulaText).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.checkUA).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.checkUAText).visibility = View.GONE
            }
            PhoneRegisterViewState.OTHER -> {
            }
        }
        // Runs after the mode branch, so the UA pair ends up visible or hidden according to the
        // current phone number in every mode.
        updateUkraineFields()
    }

    /**
     * With null arguments nothing happens, and neither the login nor the location prefix is set.
     */
    private fun initInputTexts() {
        arguments?.apply {
            if (containsKey(PHONE_LOGIN_ARG)) {
                // A key that is present but holds null gives an empty login.
                val login = arguments?.getString(PHONE_LOGIN_ARG) ?: ""
                requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = login
                // The phone watcher is registered later in onViewCreated, so setting the text here
                // does not reach subject; this emission is the only location check for the passed
                // login.
                subjectInit.onNext(login)
            } else presenter.initLocationBasedPrefix()
        }
    }

    /**
     * Both pipelines wait 10ms of quiet before passing the last value on. Debounce runs on a
     * background scheduler, so the presenter location checks are called off the main thread.
     */
    @SuppressLint("CheckResult")
    private fun initExtraTextProcessing() {
        // Each subscription must be in place before initInputTexts emits, because a PublishSubject
        // does not replay earlier values.
        subject
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    presenter.checkLocationByPrefix(it)
                }

        subjectInit
                .debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    presenter.checkLocationByPhone(it)
                }
    }

    /**
     * Moxy calls this through the binder to build the presenter. The cast throws if the host
     * activity is not a RootActivity; a null activity leaves the parent presenter null.
     */
    @ProvidePresenter
    internal fun providePresenter(): PhoneRegisterPresenter {
        val presenter = PhoneRegisterPresenter()
        val parentActivity = activity as RootActivity?
        presenter.setParentPresenter(parentActivity?.presenter)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout goes through setupTransitionAnimation before it is returned.
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_phone_account_reg, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null savedInstanceState with the key means the SMS was already handled before the
        // recreation.
        savedInstanceState?.apply {
            if (containsKey(SAME_SCREEN_RECREATED)) {
                sameScreen = true
            }
        }

        // Must come before initInputTexts, which may emit into subjectInit.
        initExtraTextProcessing()

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        }

        requireView().findViewById<AppCompatImageButton>(R.id.backButton).setOnClickListener {
            router()?.popFragment()
        }

        // valueOf throws IllegalArgumentException for a name that is not a PhoneRegisterViewState
        // constant.
        arguments?.getString(PHONE_STATE_ARG)?.let {
            registerMode = PhoneRegisterViewState.valueOf(it)
        }
        // Bundle.getBoolean returns false for an absent key, so this is null only when there are
        // no arguments at all. A fragment built without alreadySentSMS therefore reads false and
        // still requests the SMS.
        val sentInitialSMS = arguments?.getBoolean(PHONE_SENT_SMS_ARG)
        // Passed unchanged to callRegistrationWithSMSPassword; it is not used in LINKPHONE mode.
        val handlerReferer = arguments?.getString(HANDLER_REFERER)

        requireView().findViewById<ConstraintLayout>(R.id.container).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            setKeyboardVisibility(hasFocus)
        }

        // Must run before updateRegisterModeTextFields, whose Ukraine check reads the phone text
        // set here.
        initInputTexts()

        updateRegisterModeTextFields(registerMode)
        initTextsForPersonalAndEula()
        updateTextForCounter(secondsToResetSMS)

        // All three checkbox listeners rebuild the login and password from the fields and
        // re-evaluate the submit button.
        requireView().findViewById<AppCompatCheckBox>(R.id.checkPersonal).setOnCheckedChangeListener { _, _ ->
            requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText?.let { phone ->
                requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text?.toString()?.let { pass ->
                    updateEnterButton(PhoneLogin(phone = phone), Password(pass))
                }
            }
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.checkEula).setOnCheckedChangeListener { _, _ ->
            requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText?.let { phone ->
                requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text?.toString()?.let { pass ->
                    updateEnterButton(PhoneLogin(phone = phone), Password(pass))
                }
            }
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.checkUA).setOnCheckedChangeListener { _, _ ->
            requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText?.let { phone ->
                requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text?.toString()?.let { pass ->
                    updateEnterButton(PhoneLogin(phone = phone), Password(pass))
                }
            }
        }

        // Besides the button state, each phone edit refreshes the UA fields and feeds the
        // debounced prefix check.
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText?.let { phone ->
                    requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text?.toString()?.let { pass ->
                        updateEnterButton(PhoneLogin(phone = phone), Password(pass))
                        updateUkraineFields()
                        subject.onNext(phone)
                    }
                }
            }
        })

        // The password watcher only re-evaluates the submit button.
        requireView().findViewById<AppCompatEditText>(R.id.passInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText?.let { phone ->
                    requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text?.toString()?.let { pass ->
                        updateEnterButton(PhoneLogin(phone = phone), Password(pass))
                    }
                }
            }
        })

        (requireView().findViewById<AppCompatEditText>(R.id.passInput) as? EditText)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                // DONE, NEXT, GO and SEND are all treated as submit; returning true consumes the
                // action so the keyboard does not act on it as well.
                enterOnKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The watchers only fire on later edits, so the initial enable state is computed here from
        // whatever the fields already hold.
        val login = PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                ?: "")
        val password = Password(requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text.toString())
        updateEnterButton(login, password)

        // Applies the masking for the current showStars value once at setup.
        updatePasswordMode()

        // Phone and password are read fresh at click time. LINKPHONE links the phone and every
        // other mode goes to registration with the referer.
        requireView().findViewById<Button>(R.id.signInPhoneButton).clickWithDebounce {
            when (registerMode) {
                PhoneRegisterViewState.LINKPHONE -> {
                    presenter.callLinkPhoneWithSMSPassword(PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                            ?: ""), Password(requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text.toString()))
                }
                else -> {
                    presenter.callRegistrationWithSMSPassword(PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                            ?: ""), Password(requireView().findViewById<AppCompatEditText>(R.id.passInput)?.text.toString()), handlerReferer)
                }
            }
        }

        // Pressing resend resets the countdown text to 30 seconds, swaps the button for the text,
        // then asks the presenter to resend.
        requireView().findViewById<Button>(R.id.resendPhoneSMSButton).clickWithDebounce {
            updateTextForCounter(secondsToResetSMS)
            toggleResend(false)
            presenter.processResend(PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                    ?: ""))
        }

        // Only a valid number on a fresh open starts the countdown. Setting sameScreen prevents a
        // second run for this instance.
        if (PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                        ?: "").isValid() && !sameScreen) {
            sameScreen = true
            presenter.countTilResend()
            // true means the SMS was sent before this screen opened, so no request is made. false
            // or null both request it.
            sentInitialSMS?.apply {
                if (!this)
                    presenter.callSMSService(PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                            ?: ""))
            } ?: let {
                presenter.callSMSService(PhoneLogin(phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText
                        ?: ""))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value is never read; only the key's presence matters.
        outState.putInt(SAME_SCREEN_RECREATED, 1)
        super.onSaveInstanceState(outState)
    }

    /**
     * The overlay and spinner together block the form while the presenter works; unlockScreen
     * hides both.
     */
    override fun lockScreen() {
        requireView().findViewById<View>(R.id.progress_bg).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<View>(R.id.progress_bg).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * The title is set only when a header is given. Nothing happens when the fragment has no
     * activity.
     */
    override fun showErrorDialog(header: String?, text: String) {
        activity?.apply {
            val builder = AlertDialog.Builder(this)
            header?.let {
                builder.setTitle(it)
            }
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> }
            // This dialog is local, so unlike the keyboard prompt it is never dismissed by later
            // code.
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * true shows the resend button and hides the countdown text; false does the opposite.
     */
    override fun toggleResend(toButton: Boolean) {
        if (toButton) {
            requireView().findViewById<TextView>(R.id.resendPhoneSMSText).visibility = View.GONE
            requireView().findViewById<Button>(R.id.resendPhoneSMSButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.resendPhoneSMSText).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.resendPhoneSMSButton).visibility = View.GONE
        }
    }

    override fun showSuccessToast(text: String) {
        showToast(text)
    }

    override fun showErrorToast(text: String) {
        showToast(text)
    }

    /**
     * The presenter pushes each remaining-seconds value here to refresh the countdown text.
     */
    override fun updateResendCounterMsg(secs: Int) {
        updateTextForCounter(secs)
    }

    override fun closeAllAuthScreens() {
        router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
    }

    /**
     * Replaces the whole phone text with the prefix.
     */
    override fun updatePhonePrefix(prefix: String) {
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = prefix
    }

    /**
     * The icon goes at the start (left) of the phone field; the other three compound drawables are
     * cleared.
     */
    override fun updatePhoneIcon(icon: Drawable) {
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    override fun getNavigationModule(): NavigationModule {
        return NavigationModule.AUTHORIZATION
    }

    /**
     * The argument keys are private, so the two factories are the only way shown to fill them.
     */
    companion object {
        private const val PHONE_STATE_ARG = "phone_state_arg"
        private const val PHONE_LOGIN_ARG = "phone_login_arg"
        private const val PHONE_SENT_SMS_ARG = "phone_sent_sms_arg"
        private const val HANDLER_REFERER = "handler_referer"

        /**
         * Each optional value is stored only when non-null, so a missing value later falls back to
         * the defaults read in onViewCreated.
         */
        fun getPhoneRegisterFragment(animate: Boolean, phoneLogin: String? = null, state: PhoneRegisterViewState? = null, alreadySentSMS: Boolean? = null, referer: String? = null): PhoneRegisterFragment {
            val fragment = PhoneRegisterFragment()
            val arguments = Bundle()
            // AUTH_SCREEN animation with no click origin, both flags taken from animate.
            val coordinates = TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, null)
            arguments.putSerializable("SCREEN_ANIMATION_START_COORDINATES", coordinates)
            phoneLogin?.apply {
                arguments.putString(PHONE_LOGIN_ARG, phoneLogin)
            }
            state?.apply {
                arguments.putString(PHONE_STATE_ARG, state.name)
            }
            alreadySentSMS?.apply {
                arguments.putBoolean(PHONE_SENT_SMS_ARG, alreadySentSMS)
            }
            referer?.apply {
                arguments.putString(HANDLER_REFERER, referer)
            }
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Uses the DEFAULT animation anchored at clickInfo. It cannot set the sent-SMS flag or the
         * referer, so the SMS request follows the getBoolean default of false.
         */
        fun getPhoneRegisterFragmentWithClick(clickInfo: ClickInfo?, animate: Boolean, phoneLogin: String? = null, state: PhoneRegisterViewState? = null): PhoneRegisterFragment {
            val fragment = PhoneRegisterFragment()
            val arguments = Bundle()
            val coordinates = TransitionAnimationParams(ScreenAnimType.DEFAULT, animate, animate, clickInfo)
            arguments.putSerializable("SCREEN_ANIMATION_START_COORDINATES", coordinates)
            phoneLogin?.apply {
                arguments.putString(PHONE_LOGIN_ARG, phoneLogin)
            }
            state?.apply {
                arguments.putString(PHONE_STATE_ARG, state.name)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
