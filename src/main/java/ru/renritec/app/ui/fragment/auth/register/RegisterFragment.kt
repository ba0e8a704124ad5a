/*
 * Runs the registration screen. Text typed into the login field enables the create-account button
 * only while Login.isValid holds, and a submit hands that text to RegisterPresenter. VK, Facebook
 * and a web-view flow offer social sign-in; VK and Facebook results come back through
 * onActivityResult or the Facebook callback and go to the presenter. The presenter drives the
 * screen through the RegisterView overrides: dialogs, the progress overlay, which social buttons
 * show, and navigation. onViewCreated fills the list of views that the keyboard handler hides, so
 * it must run before that handler has any views to hide.
 */
package ru.renritec.app.ui.fragment.auth.register

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError

import java.util.Arrays

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.login.LoginFragment
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse
import ru.renritec.rutubeapi.network.utils.Functions

class RegisterFragment : BaseFullFragment(), RegisterView {

    companion object {
        /**
         * Stores a TransitionAnimationParams in the arguments under the key
         * SCREEN_ANIMATION_START_COORDINATES. The same animate flag is passed for both boolean
         * parameters, so callers can only turn both on or both off together.
         */
        fun registerFragmentWithParams(
            clickInfo: ClickInfo?,
            animate: Boolean
        ): RegisterFragment {
            val fragment = RegisterFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo)
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Moxy sets this field through the generated binder, which obtains the instance from
     * providePresenter below.
     */
    @InjectPresenter
    internal lateinit var presenter: RegisterPresenter

    /**
     * Stays null until onViewCreated creates it, which is why onActivityResult reaches it only
     * through a safe call.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Stays empty until the end of onViewCreated. Before then, onBottomVisibleAreaChanged only
     * changes the margin and hides nothing.
     */
    private var minimizableViewsArr = arrayListOf<View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is passed through setupTransitionAnimation, and whatever that
        // returns becomes the fragment's root view.
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_register, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            router()?.popFragment()
        }

        // A tap anywhere on the surrounding container opens the keyboard on the login field.
        requireView().findViewById<FrameLayout>(R.id.loginContainer).setOnClickListener {
            Functions.OpenKeyboard(requireView().findViewById<EditText>(R.id.login))
        }

        requireView().findViewById<EditText>(R.id.login).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit re-validates the text, so the button tracks validity on each
                // keystroke.
                updateButtons(Login(s.toString()))
            }

        })

        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener { view, i, event ->
            val actionFinish: Boolean = i == EditorInfo.IME_ACTION_DONE ||
                    i == EditorInfo.IME_ACTION_NEXT ||
                    i == EditorInfo.IME_ACTION_DONE ||
                    i == EditorInfo.IME_ACTION_GO ||
                    i == EditorInfo.IME_ACTION_SEND
            if (actionFinish) {
                enterOnKeyboard()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        // The search action, or a key-down event with key code 66, submits through enterOnKeyboard
        // and consumes the event. Anything else returns false so the default handling still runs.
        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener { _, actionId, event ->
            var isLoginEnterValue = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isLoginEnterValue = true
            }
            val key = event != null && 66 == event.keyCode && event.action == KeyEvent.ACTION_DOWN
            if (!(isLoginEnterValue || key)) {
                return@setOnEditorActionListener false
            } else {
                enterOnKeyboard()
                return@setOnEditorActionListener true
            }
        }

        requireView().findViewById<FrameLayout>(R.id.createAccountButtonContainer)?.setOnClickListener {
            // The container and the button both send the field's current text to
            // presenter.register.
            presenter.register(Login(requireView().findViewById<EditText>(R.id.login).text.toString()))
        }

        requireView().findViewById<Button>(R.id.createAccountButton)?.setOnClickListener {
            presenter.register(Login(requireView().findViewById<EditText>(R.id.login).text.toString()))
        }

        // Runs once so the button state matches any text already in the field before the user
        // types.
        updateButtons(Login(requireView().findViewById<EditText>(R.id.login).text.toString()))

        val userAgreement = getString(R.string.eula_msg_segment_user_agreement)
        val privacyPolicy = getString(R.string.eula_msg_segment_confidential_policy)
        // Both segments are inserted into the eula_msg template and then found again by their text
        // in setSpan. Each must therefore appear in the formatted string.
        val fullString = getString(R.string.eula_msg, userAgreement, privacyPolicy)
        val eulaText = SpannableString(fullString)
        setSpan(eulaText, userAgreement, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openUserAgreement()
            }
        })
        setSpan(eulaText, privacyPolicy, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openPrivacyPolicy()
            }
        })
        requireView().findViewById<TextView>(R.id.eulaText).text = eulaText

        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the tint that appears while a link is pressed.
        requireView().findViewById<TextView>(R.id.eulaText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.eulaText).highlightColor = Color.TRANSPARENT

        requireView().findViewById<Button>(R.id.frVkBtn).setOnClickListener {
            // Logging out first drops any earlier VK session, so each tap starts a fresh login.
            // The token arrives later in onActivityResult.
            VKSdk.logout()
            VKSdk.login(activity!!, "friends", "email")
        }
        requireView().findViewById<Button>(R.id.frFbBtn).setOnClickListener {
            // The Facebook session is likewise cleared before a new login. The result reaches the
            // callback registered below through callbackManager in onActivityResult.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                Arrays.asList("email", "public_profile", "user_friends")
            )
        }
        requireView().findViewById<Button>(R.id.frPassMeidaBtn).setOnClickListener { presenter.onPassMediaClick() }

        callbackManager = CallbackManager.Factory.create()
        // A cancelled Facebook login is ignored. Only success, which passes the access token when
        // present, and error are reported to the presenter.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                presenter.onFbTokenReceived(loginResult?.accessToken)
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException?) {
                presenter.onFbError(exception)
            }

        })

        // These views are hidden while the keyboard takes up space at the bottom, which leaves
        // room for the field and the button.
        minimizableViewsArr = arrayListOf(
            requireView().findViewById<ImageView>(R.id.closeButton),
            requireView().findViewById<ImageView>(R.id.logo),
            requireView().findViewById<TextView>(R.id.label1),
            requireView().findViewById<View>(R.id.space1),
            requireView().findViewById<Button>(R.id.frFbBtn),
            requireView().findViewById<Button>(R.id.frVkBtn),
            requireView().findViewById<View>(R.id.space2),
            requireView().findViewById<LinearLayout>(R.id.separator),
            requireView().findViewById<TextView>(R.id.eulaText)
        )
    }

    /**
     * An enabled button is clicked programmatically, so the submit follows the same path as a tap.
     * A disabled button instead shows an alert asking for an email. activity!! throws if the
     * fragment is detached.
     */
    private fun enterOnKeyboard() {
        if (requireView().findViewById<Button>(R.id.createAccountButton)
                ?.isEnabled == true
        ) requireView().findViewById<Button>(R.id.createAccountButton)?.performClick() else {
            val builder = AlertDialog.Builder(activity!!)
            builder.setMessage(getString(R.string.please_set_email_to_continue))
            builder.setPositiveButton(android.R.string.ok) { _, _ -> }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to both the Facebook and the VK handlers, whatever the request
        // code.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        VKSdk.onActivityResult(requestCode, resultCode, data, object : VKCallback<VKAccessToken> {
            override fun onResult(res: VKAccessToken?) {
                presenter.vkAuthSuccess(res)
            }

            override fun onError(error: VKError?) {
                presenter.vkAuthError(error)
            }

        })
    }

    /**
     * Styles only the first occurrence of text in full. For example, with full "Accept Terms and
     * Policy" and text "Terms", the range is 7 to 12. If text is absent, indexOf gives -1 and
     * setSpan throws IndexOutOfBoundsException.
     */
    private fun setSpan(full: SpannableString, text: String, onClick: ClickableSpan?) {
        val indexOfSegment = full.toString().indexOf(text)
        val indexEndSegment = indexOfSegment + text.length
        // Wraps the click handler so the link is drawn without underline
        val spannableSegment: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        full.setSpan(spannableSegment, indexOfSegment, indexEndSegment, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same range is also coloured white and made bold, on top of the un-underlined click
        // span.
        full.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), indexOfSegment, indexEndSegment, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        full.setSpan(StyleSpan(Typeface.BOLD), indexOfSegment, indexEndSegment, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun updateButtons(login: Login) {
        // The button is looked up with a safe call, so a layout without it makes this a no-op.
        requireView().findViewById<Button>(R.id.createAccountButton)?.isEnabled = login.isValid()
    }

    override fun showErrorDialog(text: String) {
        activity?.let { it ->
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun showSuccessDialog(text: String) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            // Whether the dialog is closed with OK or dismissed in any other way, the presenter is
            // told it was closed.
            builder.setPositiveButton(android.R.string.ok) { _, _ -> presenter.onRegisterSuccessDialogClosed() }
            builder.setOnDismissListener { presenter.onRegisterSuccessDialogClosed() }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun setLogin(login: String?) {
        requireView().findViewById<EditText>(R.id.login)?.setText(login)
    }

    override fun lockScreen() {
        // The overlay is shown while the presenter has a request in progress and hidden again by
        // unlockScreen.
        requireView().findViewById<FrameLayout>(R.id.registerProgress).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<FrameLayout>(R.id.registerProgress).visibility = View.GONE
    }

    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        val layout = requireView().findViewById<FrameLayout>(R.id.registerLayout)
        (layout.layoutParams as (ViewGroup.MarginLayoutParams)).bottomMargin =
            if (bottomDiff < 0) {
                0
            } else {
                bottomDiff
            }
        // requestLayout is needed because changing the margin alone does not re-lay out the view.
        requireView().findViewById<FrameLayout>(R.id.registerLayout).requestLayout()

        minimizableViewsArr.forEach {
            it.visibility = if(bottomDiff > 0) View.GONE else View.VISIBLE
        }
    }

    override fun closeScreen() {
        // Pops this screen with the second argument set to false, the same form used in
        // closeAndGoToEmailAuthorization.
        router()?.popFragment(null, false)
    }

    override fun setRegisterAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) {
        // Each social button is visible only if its auth type is in the list. For example, a list
        // containing only facebook shows just the Facebook button.
        requireView().findViewById<Button>(R.id.frPassMeidaBtn).visibility =
            if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.passmedia)) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.frFbBtn).visibility =
            if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.facebook)) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.frVkBtn).visibility =
            if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.vkontakte)) View.VISIBLE else View.GONE
    }

    override fun openPassMediaAuth() {
        router()?.pushFragment(PassMediaWebViewFragment())
    }

    override fun closeAndGoToEmailAuthorization() {
        // This screen is popped first and LoginFragment is then pushed, both with false, so the
        // login screen takes this screen's place.
        router()?.also {
            it.popFragment(null, false)
            it.pushFragment(LoginFragment(), false)
        }
    }

    @ProvidePresenter
    internal fun providePresenter(): RegisterPresenter {
        val registerPresenter = RegisterPresenter()
        // The presenter gets the RootActivity presenter as its parent. If there is no activity, it
        // gets null; an activity of another type makes the cast throw.
        val rootActivityPresenter = (activity as RootActivity?)?.presenter
        registerPresenter.setParentPresenter(rootActivityPresenter)
        return registerPresenter
    }

    override fun getNavigationModule(): NavigationModule {
        // Reports that this screen belongs to the authorization navigation module.
        return NavigationModule.AUTHORIZATION
    }
}
