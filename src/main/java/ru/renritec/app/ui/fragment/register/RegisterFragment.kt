/*
 * Shows the account registration screen: an e-mail field, a create-account button, a back button,
 * an enter button and a text with two clickable ranges. User actions go to
 * RegisterFragmentPresenter, whose parent is the hosting RootActivity's presenter. The presenter
 * answers through the RegisterView methods: dialogs, setting the login, and locking or unlocking
 * the screen. All wiring happens in onViewCreated, so every requireView() lookup assumes the view
 * returned by onCreateView exists.
 */
package ru.renritec.app.ui.fragment.register

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.utils.hideProgressScreen
import ru.renritec.app.utils.showProgressScreen

class RegisterFragment: BaseFullFragment(), RegisterView {

    companion object {
        /**
         * Builds the fragment with a TransitionAnimationParams of type AUTH_SCREEN stored in its
         * arguments; the one animate flag fills both boolean parameters, and clickInfo may be
         * null.
         */
        fun registerFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean): RegisterFragment {
            val registerFragment = RegisterFragment()
            val bundle = Bundle()
            bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
            registerFragment.arguments = bundle
            return registerFragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: RegisterFragmentPresenter

    @ProvidePresenter
    internal fun providePresenter(): RegisterFragmentPresenter {
        val out = RegisterFragmentPresenter()
        out.setParentPresenter((activity as RootActivity?)?.presenter)
        return out
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_account, container, false).setupTransitionAnimation()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.ftBack).setOnClickListener {
            (activity as RootActivity).popFragment()
        }

        requireView().findViewById<EditText>(R.id.login).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit re-runs updateButtons, and so does setLogin, because setText fires this
            // watcher.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val email = p0.toString()
                updateButtons(email)
            }
        })

        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done, next, go and send are consumed by returning true; any other action returns
                // false and keeps its default handling.
                val result = when(actionId) {
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_SEND -> {
                        // With a valid address, the button click runs presenter.register;
                        // otherwise the string-resource message is shown in a dialog whose OK
                        // button only closes it.
                        if (requireView().findViewById<Button>(R.id.createAccountButton)?.isEnabled == true) {
                            requireView().findViewById<Button>(R.id.createAccountButton)?.performClick()
                        } else {
                            val builder = AlertDialog.Builder(activity!!)
                            builder.setMessage(getString(R.string.LOC_111_PASSWORD_DELETED_TEXT))
                            builder.setPositiveButton(android.R.string.ok) { dialogInterface, int ->
                            }
                            val errorDialog: AlertDialog = builder.create()
                            errorDialog.show()
                        }
                        true
                    }
                    else -> false
                }
                return result
            }
        })


        requireView().findViewById<Button>(R.id.createAccountButton)?.setOnClickListener {
            presenter.register(requireView().findViewById<EditText>(R.id.login).text.toString())
        }
        requireView().findViewById<RelativeLayout>(R.id.enterButton)?.setOnClickListener {
            presenter.onEnterClick()
        }

        // Sets the button state once for any text already in the field, since the watcher only
        // reacts to later changes.
        val email = requireView().findViewById<EditText>(R.id.login).text.toString()
        updateButtons(email)

        val languageName = getString(R.string.LOC_115_SETTINGS_LANGUAGE)
        val addressOfUserName = getString(R.string.LOC_114_SETTINGS_ADRESS)

        // The formatted text must contain both inserted strings, because setSpan looks each one up
        // in the full text.
        val languageUserNameRenamed = getString(R.string.register_username_text, languageName, addressOfUserName)
        val spternLanguageAddressUserName = SpannableString(languageUserNameRenamed)

        setSpan(spternLanguageAddressUserName, languageName, object : ClickableSpan() {
            override fun onClick(p0: View) {
                presenter.openUserAgreement()
            }
        })

        setSpan(spternLanguageAddressUserName, addressOfUserName, object : ClickableSpan() {
            override fun onClick(p0: View) {
                presenter.openPrivacyPolicy()
            }
        })

        requireView().findViewById<TextView>(R.id.eulaText).text = spternLanguageAddressUserName
        // LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
        // highlight stops a tapped range from being tinted.
        requireView().findViewById<TextView>(R.id.eulaText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.eulaText).highlightColor = Color.TRANSPARENT
    }

    /**
     * Marks the first occurrence of text in full as clickable, without underline and with a fixed
     * colour. For example, full "Accept A and B" with text "B" gives start 13 and end 14. If text
     * is missing, indexOf returns -1 and setSpan rejects the range. A null onClick leaves a range
     * that does nothing when tapped.
     */
    fun setSpan(full: SpannableString, text: String, onClick: ClickableSpan?) {
        val start = full.toString().indexOf(text)
        val end = start + text.length
        // The wrapper forwards clicks to the given span but overrides its drawing, so the given
        // span's own updateDrawState is never used.
        full.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick?.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(
            ForegroundColorSpan(Color.parseColor("#1f63df")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }




    private fun updateButtons(email: String) {

        // The button is enabled only while the whole string matches Patterns.EMAIL_ADDRESS, so an
        // empty field leaves it disabled.
        requireView().findViewById<Button>(R.id.createAccountButton)?.isEnabled = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun showErrorDialog(text: String) {
        // If the fragment is detached, activity is null and no dialog is shown.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            }
            val errorDialog: AlertDialog = builder.create()
            errorDialog.show()
        }
    }

    override fun showSuccessDialog(text: String) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                presenter.onAuthSuccess()
            }
            // However the dialog closes, this listener calls presenter.onAuthSuccess.
            builder.setOnDismissListener {
                presenter.onAuthSuccess()
            }
            val successDialog: AlertDialog = builder.create()
            successDialog.show()
        }
    }

    override fun setLogin(login: String?) {
        requireView().findViewById<EditText>(R.id.login)?.setText(login)
    }

    override fun lockScreen() {
        // Requires a live view; calling this after the view is destroyed throws.
        view!!.showProgressScreen()
    }

    override fun unlockScreen() {
        view!!.hideProgressScreen()
    }

    override fun closeBeboreOpenNextFragment(): Boolean {
        return true
    }
}
