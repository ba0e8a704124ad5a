/*
 * Runs the phone-and-password sign-in screen. onViewCreated wires the listeners. Phone edits
 * revalidate the enter button and go through a debounced subject to
 * presenter.checkLocationByPrefix. A phone passed in the arguments goes instead through a second
 * subject to checkLocationByPhone. Without one, presenter.initLocationBasedPrefix is called. The
 * presenter answers through the PhoneLoginView methods here: the progress overlay, dialogs,
 * toasts, the phone prefix and its icon. The Rx subscriptions must exist before initInputTexts
 * emits, so initExtraTextProcessing runs first.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.EditTextWithPrefix
import ru.renritec.app.utils.JUtils
import ru.renritec.app.utils.clickWithDebounce

class PhoneLoginFragment : BaseFullFragment(), PhoneLoginView {

    /**
     * Read by updatePasswordMode. True masks the password; false shows it as plain text.
     */
    private var showStars: Boolean = true

    /**
     * Holds only the "please set phone" dialog from enterOnKeyboard, so the next keyboard action
     * dismisses it before deciding again. Dialogs from showErrorDialog are not stored here.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is passed through setupTransitionAnimation, and its result becomes
        // the fragment's root view.
        return setupTransitionAnimation(
            inflater.inflate(R.layout.fragment_phone_account_signin, container, false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initInputTexts. A PublishSubject drops items emitted while it has no
        // subscriber, so the initial phone would otherwise never reach checkLocationByPhone.
        initExtraTextProcessing()

        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            // Closes the whole AUTHORIZATION module, while the back button only pops this screen.
            // Both do nothing when router() is null.
            router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        }

        view.findViewById<AppCompatImageButton>(R.id.backButton).setOnClickListener {
            router()?.popFragment()
        }

        // Read once here and captured by the forgot-password click, so it is forwarded to the
        // remind screen.
        val referer: String? = arguments?.getString(HANDLER_REFERER_LOGIN)
        val forgotPassButton: TextView = view.findViewById(R.id.forgotPassButton)
        forgotPassButton.clickWithDebounce {
            goRemiinder(referer)
        }

        // When the container gains focus, setKeyboardVisibility hides the soft keyboard. Losing
        // focus does nothing.
        view.findViewById<ConstraintLayout>(R.id.container).setOnFocusChangeListener { _, hasFocus ->
            setKeyboardVisibility(hasFocus)
        }

        initInputTexts()

        view.findViewById<EditTextWithPrefix>(R.id.phoneInput)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            // Acts only when both fields yield text. It recomputes the button state and emits the
            // phone. The 10 ms debounce means keystrokes arriving within 10 ms of each other lead
            // to one checkLocationByPrefix call with the last value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view.findViewById<EditTextWithPrefix>(R.id.phoneInput)
                    ?.prefixedText?.let { phone ->
                        view.findViewById<AppCompatEditText>(R.id.passInput)
                            ?.text?.toString()?.let { pass ->
                                val phoneValue = PhoneLogin(phone)
                                updateEnterButton(phoneValue, Password(pass))
                                subject.onNext(phone)
                            }
                    }
            }
        })

        view.findViewById<AppCompatEditText>(R.id.passInput)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // do nothing
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                // Password edits only revalidate the button. They emit nothing, since the location
                // checks take only the phone.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    view.findViewById<EditTextWithPrefix>(R.id.phoneInput)
                        ?.prefixedText?.let { phone ->
                            view.findViewById<AppCompatEditText>(R.id.passInput)
                                ?.text?.toString()?.let { pass ->
                                    val phoneValue = PhoneLogin(phone)
                                    val passValue = Password(pass)
                                    updateEnterButton(phoneValue, passValue)
                                }
                        }
                }
            })

        view.findViewById<AppCompatEditText>(R.id.passInput)
            ?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT) {
                    enterOnKeyboard()
                    true
                } else {
                    false
                }
            }

        view.findViewById<Button>(R.id.signInPhoneButton).clickWithDebounce {
            // Sends the current phone and password to the presenter. The phone is an empty string
            // when the field or its text is missing.
            presenter.callSignIn(
                PhoneLogin(
                    view.findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText ?: ""
                ), Password((view.findViewById<AppCompatEditText>(R.id.passInput)?.text).toString())
            )
        }

        // Sets the initial button state once. The watchers above fire only on later edits.
        updateEnterButton(
            PhoneLogin(view.findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText ?: ""),
            Password((view.findViewById<AppCompatEditText>(R.id.passInput)?.text).toString())
        )

        updatePasswordMode()
    }

    override fun lockScreen() {
        // requireView throws IllegalStateException if the presenter calls this after the view is
        // destroyed. The same holds for unlockScreen.
        requireView().findViewById<View>(R.id.progress_bg).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<View>(R.id.progress_bg).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showErrorDialog(header: String?, text: String) {
        // Shows nothing when the fragment has no activity. The title is set only for a non-null
        // header, and OK just closes the dialog.
        activity?.let {
            AlertDialog.Builder(it).apply {
                header?.let { setTitle(it) }
                setMessage(text)
                setPositiveButton(android.R.string.ok) { _, _ -> }
            }.create().show()
        }
    }

    override fun showSuccessToast(text: String) {
        // Success and error messages look the same; both use the black toast from showToast.
        showToast(text)
    }

    override fun showErrorToast(text: String) {
        showToast(text)
    }

    override fun goRemiinder(referer: String?) {
        // Logs the event first, then pushes the remind screen with a fade. It passes the current
        // phone field text, which is null when there is no view, plus the referer this fragment
        // received.
        presenter.logRemindEvent()
        view?.findViewById<EditTextWithPrefix>(R.id.phoneInput)?.prefixedText.let { value ->
            router()?.pushFragmentWithFade(
                PhoneRemindFragment.getPhoneRemindFragment(
                    router()?.lastClickInfo, false, value, referer = referer
                ), true
            )
        }
    }

    override fun updatePhonePrefix(prefix: String) {
        // Replaces the whole phone field content with the prefix, not only its leading part.
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = prefix
    }

    override fun updatePhoneIcon(icon: Drawable) {
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)
            .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    private fun updateEnterButton(phoneLogin: PhoneLogin, password: Password) {
        // Enabled only when the phone is valid and the password has reached its minimum length. A
        // null view or button leaves the button unchanged.
        view?.findViewById<Button>(R.id.signInPhoneButton)?.isEnabled = phoneLogin.isValid()
                && password.isMinLengthReached()
    }

    @Deprecated("let it be enabled anytime")
    private fun updateForgotPassButton(phoneLogin: PhoneLogin) {
        view?.findViewById<TextView>(R.id.forgotPassButton)?.isEnabled = phoneLogin.isValid()
    }

    private fun enterOnKeyboard() {
        // Any earlier hint dialog is dismissed first, so at most one is tracked.
        dialog?.dismiss()
        dialog = null
        if (requireView().findViewById<Button>(R.id.signInPhoneButton).isEnabled) {
            // performClick runs the same sign-in handler as a tap on the button.
            requireView().findViewById<Button>(R.id.signInPhoneButton).performClick()
        } else {
            // activity!! throws if the fragment is detached when the key is pressed.
            dialog = AlertDialog.Builder(activity!!).apply {
                setMessage(resources.getString(R.string.please_set_phone))
                setPositiveButton(android.R.string.ok) { _, _ -> }
            }.create()
            dialog?.show()
        }
    }

    private fun updatePasswordMode() {
        // The cursor position is saved before inputType changes and restored after, so switching
        // between masked and plain text keeps the cursor where it was.
        val pos = requireView().findViewById<AppCompatEditText>(R.id.passInput).selectionEnd
        if (showStars) {
            requireView().findViewById<AppCompatEditText>(R.id.passInput).inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            requireView().findViewById<AppCompatEditText>(R.id.passInput).setSelection(pos)
        } else {
            requireView().findViewById<AppCompatEditText>(R.id.passInput).inputType = (InputType.TYPE_CLASS_TEXT)
            requireView().findViewById<AppCompatEditText>(R.id.passInput).setSelection(pos)
        }
    }

    @SuppressLint("InflateParams")
    private fun showToast(text: String) {
        // Inflated with a null parent. If there is no activity, or the layout has no R.id.text,
        // the elvis throws TypeCastException instead of showing anything.
        val layout = activity?.layoutInflater?.inflate(R.layout.black_toast_layout, null)
        val textView = layout?.findViewById<TextView>(R.id.text)
            ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        textView.text = text

        with(Toast(context)) {
            // Anchored to the bottom, 80 dp converted to pixels above the edge, and shown for the
            // long duration.
            setGravity(Gravity.BOTTOM, 0, JUtils.dpToPx(80))
            duration = Toast.LENGTH_LONG
            view = layout
            show()
        }
    }

    private fun setKeyboardVisibility(show: Boolean?) {
        // Only true acts, and it hides the keyboard. False or null leave the keyboard as it is.
        if (show == true) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(requireView().findViewById<ConstraintLayout>(R.id.container).windowToken, 0)
        }
    }

    private fun initInputTexts() {
        // With no arguments at all, neither branch runs, so no prefix is requested. If the key is
        // present but its value is null, the field is set to an empty string and that empty string
        // is emitted.
        arguments?.let {
            if (it.containsKey(PHONE_LOGIN_ARG)) {
                val valueInput = arguments?.getString(PHONE_LOGIN_ARG) ?: ""
                requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = valueInput
                subjectInit.onNext(valueInput)
            } else {
                presenter.initLocationBasedPrefix()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initExtraTextProcessing() {
        // debounce runs on the computation scheduler by default, so both presenter checks are
        // called off the main thread. The subscribeOn line only moves the subscription itself.
        subject
            .debounce(10L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe { phone ->
                presenter.checkLocationByPrefix(phone)
            }

        subjectInit
            .debounce(10L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe { phone ->
                presenter.checkLocationByPhone(phone)
            }
    }

    /**
     * Set through bind in PhoneLoginFragment$$PresentersBinder. Reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @Suppress("DEPRECATION")
    @InjectPresenter
    internal lateinit var presenter: PhoneLoginPresenter

    /**
     * subject carries live phone edits to checkLocationByPrefix. subjectInit carries the
     * argument-supplied phone to checkLocationByPhone.
     */
    private var subject: PublishSubject<String> = PublishSubject.create()

    private var subjectInit: PublishSubject<String> = PublishSubject.create()

    companion object {

        // Argument keys. initInputTexts branches on whether PHONE_LOGIN_ARG is present, not on its
        // value.
        private const val PHONE_LOGIN_ARG: String = "phone_login_arg"
        private const val HANDLER_REFERER_LOGIN = "handler_referer_login"

        // Uses AUTH_SCREEN animation with both flags set to animate and no click origin. Phone and
        // referer are stored only when non-null. For example, getPhoneLoginFragment(true) stores
        // no phone, so the screen calls initLocationBasedPrefix.
        fun getPhoneLoginFragment(
            animate: Boolean,
            phoneLogin: String? = null, referer: String? = null
        ): PhoneLoginFragment {
            return PhoneLoginFragment().apply {
                val params = TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN, animate, animate, null
                )

                val bundle: Bundle = Bundle()
                bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", params)

                phoneLogin?.let {
                    bundle.putString(PHONE_LOGIN_ARG, it)
                }

                referer?.let {
                    bundle.putString(HANDLER_REFERER_LOGIN, it)
                }

                arguments = bundle
            }
        }

        // Uses DEFAULT animation starting from clickInfo. It never stores a referer, so
        // forgot-password passes null to the remind screen.
        fun getPhoneLoginFragmentWithClick(
            clickInfo: ClickInfo?,
            animate: Boolean,
            phoneLogin: String? = null
        ): PhoneLoginFragment {
            return PhoneLoginFragment().apply {
                val params = TransitionAnimationParams(
                    ScreenAnimType.DEFAULT, animate, animate, clickInfo
                )

                val bundle: Bundle = Bundle()
                bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", params)

                phoneLogin?.let {
                    bundle.putString(PHONE_LOGIN_ARG, it)
                }

                arguments = bundle
            }
        }
    }

    override fun closeAllLoginScreens() {
        // Closes the same module as the close button.
        router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
    }

    override fun getNavigationModule(): NavigationModule {
        // Reports AUTHORIZATION, the same module closeAllLoginScreens and the close button shut.
        return NavigationModule.AUTHORIZATION
    }

}
