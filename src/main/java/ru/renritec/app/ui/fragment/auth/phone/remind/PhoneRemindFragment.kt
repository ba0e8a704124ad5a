/*
 * Drives a phone-entry screen that works in remind, link or migrate mode, choosing its texts and
 * next screen from a mode passed in the arguments. The companion factory packs animation
 * parameters, the optional phone, the referer and the mode into a Bundle, which onViewCreated and
 * initInputTexts read back. Typing flows through a TextWatcher into updateButtons and into a
 * debounced subject that feeds the presenter's location check. The send button hands the prefixed
 * phone to the presenter, which calls back through the view methods to lock the screen, show
 * errors, update the prefix and icon, and open PhoneRegisterFragment.
 */
package ru.renritec.app.ui.fragment.auth.phone.remind

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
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
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterFragment
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterViewState
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.EditTextWithPrefix
import ru.renritec.app.utils.clickWithDebounce

class PhoneRemindFragment : BaseFullFragment(), PhoneRemindView {

    @InjectPresenter
    internal lateinit var presenter: PhoneRemindPresenter
    private var phoneRemindMode: PhoneRemindViewState = PhoneRemindViewState.REMIND

    companion object {
        private const val PHONE_REMIND_ARG = "phone_remind_arg"
        private const val HANDLER_REMIND_REFERER = "handler_remind_referer"
        private const val PHONE_REMIND_STATE_ARG = "phone_remind_state_arg"

        /**
         * Phone and referer are stored only when non-null, so readers must treat a missing key as
         * absent. The mode is stored as a string and parsed back with valueOf in onViewCreated.
         */
        fun getPhoneRemindFragment(clickInfo: ClickInfo?,
                                   animate: Boolean,
                                   phoneLogin: String? = null,
                                   state: PhoneRemindViewState = PhoneRemindViewState.REMIND,
                                   referer: String? = null): PhoneRemindFragment {
            val fragment = PhoneRemindFragment()
            val arguments = Bundle().apply {
                this.putSerializable(
                        "SCREEN_ANIMATION_START_COORDINATES",
                        TransitionAnimationParams(
                                ScreenAnimType.AUTH_SCREEN,
                                animate, animate,
                                clickInfo
                        )
                )
                phoneLogin?.run {
                    this@apply.putString(PHONE_REMIND_ARG, this)
                }
                referer?.run {
                    this@apply.putString(HANDLER_REMIND_REFERER, this)
                }
                this.putString(PHONE_REMIND_STATE_ARG, state.toString())
            }
            fragment.arguments = arguments

            return fragment
        }

    }

    /**
     * Each subject waits for 10 ms without new input before forwarding, so typing 7 and then 9
     * within 5 ms gives one checkLocationByPrefix call with the later text. subject carries edits
     * to checkLocationByPrefix, and subjectInit carries the phone from the arguments to
     * checkLocationByPhone.
     */
    @SuppressLint("CheckResult")
    private fun initExtraTextProcessing() {
        subject.debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe { phone -> presenter.checkLocationByPrefix(phone) }
        subjectInit.debounce(10, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe { phone -> presenter.checkLocationByPhone(phone) }
    }

    /**
     * PublishSubject delivers only to current subscribers, so anything emitted before
     * initExtraTextProcessing runs is lost.
     */
    private var subject: PublishSubject<String> = PublishSubject.create<String>()
    private var subjectInit: PublishSubject<String> = PublishSubject.create<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_phone_remind, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initInputTexts below, or the phone pushed into subjectInit there would
        // reach no subscriber.
        initExtraTextProcessing()

        arguments?.let { args ->
            // получим состояние Phone Remind от которого зависит вид экрана
            args.getString(PHONE_REMIND_STATE_ARG)?.let {
                // valueOf throws IllegalArgumentException for a string that names no constant. The
                // factory writes state.toString(), which matches as long as the enum keeps its
                // default toString. Without the argument, the mode stays REMIND.
                phoneRemindMode = PhoneRemindViewState.valueOf(it)
            }
        }

        // Runs after the mode is read, so the header, body and button texts match it.
        updateRemindModeTextFields(phoneRemindMode)

        // Hides the soft keyboard when the container itself gains focus; losing focus does
        // nothing.
        requireView().findViewById<ConstraintLayout>(R.id.container).setOnFocusChangeListener { v, hasFocus ->
            run {
                setKeyboardVisibility(hasFocus)
            }
        }

        // Fills the input before the TextWatcher below is attached, so the watcher does not pass
        // this initial value to subject or updateButtons.
        initInputTexts()

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener({
            router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        })
        requireView().findViewById<AppCompatImageButton>(R.id.backButton).setOnClickListener({
            router()?.run { popFragment() }
        })

        // Read once here and captured by the click handler, so every send uses the referer from
        // the arguments.
        val referer = arguments?.getString(HANDLER_REMIND_REFERER)

        requireView().findViewById<Button>(R.id.sendSMSPhoneButton).clickWithDebounce {
            val login = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).getPrefixedText()
            // A null prefixed text is sent as an empty PhoneLogin.
            presenter.checkAndProcessPhone(PhoneLogin(login ?: ""), referer)
        }

        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each change rereads the whole prefixed text instead of using s. When that text is
            // null, neither the button state nor the location check is updated.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val login = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).getPrefixedText()
                login?.let {
                    updateButtons(PhoneLogin(it))
                    subject.onNext(login)
                }
            }
        })

        // The watcher reacts only to later edits, so the button's enabled state is set once here
        // from the current text, with null treated as empty.
        updateButtons(PhoneLogin(requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).getPrefixedText() ?: ""))

    }

    /**
     * alreadySentSMS is forwarded only in MIGRATED mode, while REMIND and LINKPHONE pass null
     * through the default. The phone is reread from the input at the moment the presenter calls
     * back.
     */
    override fun openRegistration(alreadySentSMS: Boolean?, referer: String?) {
        val phone = requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput)?.getPrefixedText()

        when (phoneRemindMode) {
            PhoneRemindViewState.REMIND -> openPhoneRegistration(phone, PhoneRegisterViewState.REMIND, referer = referer)
            PhoneRemindViewState.LINKPHONE -> openPhoneRegistration(phone, PhoneRegisterViewState.LINKPHONE, referer = referer)
            PhoneRemindViewState.MIGRATED -> openPhoneRegistration(phone, PhoneRegisterViewState.MIGRATED, sentSMS = alreadySentSMS, referer = referer)
            else -> {
            }
        }
    }

    /**
     * The new fragment is pushed with a fade only if router() is non-null; otherwise nothing
     * happens.
     */
    private fun openPhoneRegistration(login: String?, state: PhoneRegisterViewState, sentSMS: Boolean? = null, referer: String? = null) {
        val fragment = PhoneRegisterFragment.getPhoneRegisterFragment(
                false,
                login,
                state,
                sentSMS,
                referer
        )
        router()?.run {
            pushFragmentWithFade(fragment, true)
        }
    }

    override fun updatePhonePrefix(prefix: String) {
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = prefix
    }

    override fun updatePhoneIcon(icon: Drawable) {
        requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Shows the backdrop and the spinner together. unlockScreen hides both with GONE.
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
     * Does nothing when the fragment has no activity. The title is set only for a non-null header,
     * and the OK listener is empty, so tapping OK just dismisses the dialog.
     */
    override fun showErrorDialog(header: String?, text: String) {
        activity?.run {
            val builder = AlertDialog.Builder(this)
            header?.let {
                builder.setTitle(it)
            }
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                }
            })
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Uses view? rather than requireView, so it returns quietly when the view is gone; the
     * requireView calls elsewhere throw IllegalStateException in that case.
     */
    private fun updateButtons(phone: PhoneLogin) {
        view?.findViewById<Button>(R.id.sendSMSPhoneButton)?.isEnabled = phone.isValid()
    }

    /**
     * Each mode sets its own three string resources for header, body and button, and any other
     * mode leaves the layout texts unchanged.
     */
    private fun updateRemindModeTextFields(mode: PhoneRemindViewState) {
        when (mode) {
            PhoneRemindViewState.REMIND -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_remind_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_remind_text_body)
                requireView().findViewById<Button>(R.id.sendSMSPhoneButton).text = getString(R.string.info_phone_remind_text_btn)
            }
            PhoneRemindViewState.LINKPHONE -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_remind_link_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_remind_link_text_body)
                requireView().findViewById<Button>(R.id.sendSMSPhoneButton).text = getString(R.string.info_phone_remind_link_text_btn)
            }
            PhoneRemindViewState.MIGRATED -> {
                requireView().findViewById<TextView>(R.id.label_header).text = getString(R.string.info_phone_remind_trans_text_header)
                requireView().findViewById<TextView>(R.id.label_body).text = getString(R.string.info_phone_remind_trans_text_body)
                requireView().findViewById<Button>(R.id.sendSMSPhoneButton).text = getString(R.string.info_phone_remind_trans_text_btn)
            }
            else -> {
            }
        }
    }

    private fun setKeyboardVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            // The safe cast yields null when the context is missing or the service has another
            // type, and then nothing is hidden.
            val inputMethodManager = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)

            inputMethodManager?.run {
                this.hideSoftInputFromWindow(requireView().findViewById<ConstraintLayout>(R.id.container).windowToken, 0)
            }
        }
    }


    private fun initInputTexts() {
        arguments?.apply {
            // Only when the key was stored does this fill the input and push the phone into
            // subjectInit, with a null value becoming empty.
            if (containsKey(PHONE_REMIND_ARG)) {
                val phone = getString(PHONE_REMIND_ARG) ?: ""
                requireView().findViewById<EditTextWithPrefix>(R.id.phoneInput).prefixedText = phone
                subjectInit.onNext(phone)
            }
        }
    }

    override fun getNavigationModule(): NavigationModule {
        return NavigationModule.AUTHORIZATION
    }
}
