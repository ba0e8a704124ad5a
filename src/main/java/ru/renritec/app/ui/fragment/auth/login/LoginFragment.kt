/*
 * Shows the login screen and passes user actions to LoginPresenter, which drives the screen back
 * through the LoginView methods. onViewCreated wires the screen in one pass. Text watchers keep
 * the enter button's enabled state and the password eye toggle in step with the fields, keyboard
 * actions and buttons lead to presenter.onAuthClick, and the VK and Facebook buttons start their
 * SDK logins. Those logins report back through onActivityResult, which hands the result to the
 * SDKs and then to the presenter. The keyboard hint and the presenter's dialogs share one dialog
 * field, and each one dismisses the previous dialog first.
 */
package ru.renritec.app.ui.fragment.auth.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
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
import android.widget.Toast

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

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.auth.recovery.RecoveryFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.utils.JUtils
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse
import ru.renritec.rutubeapi.network.utils.Functions

class LoginFragment : BaseFullFragment(), LoginView {
    companion object {
        private const val LOGIN_ARG = "login_arg"

        /**
         * Both animation flags take the same animate value. A null login is stored as is, and
         * onViewCreated then shows an empty field.
         */
        fun loginFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean, login: String? = null): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
            args.putString(LOGIN_ARG, login)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in onViewCreated. Until then onActivityResult skips it through the null-safe call.
     */
    private var callbackManager: CallbackManager? = null

    @InjectPresenter
    internal lateinit var presenter: LoginPresenter

    @ProvidePresenter
    internal fun providePresenter(): LoginPresenter {
        return LoginPresenter((activity as RootActivity).presenter)
    }

    /**
     * Holds the dialog currently shown so that the next dialog can dismiss it before replacing it.
     */
    private var dialog: AlertDialog? = null

    override val navigationModule: NavigationModule
        get() =  NavigationModule.AUTHORIZATION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_auth, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView?>(R.id.closeButton)?.setOnClickListener {
            (activity as RootActivity).router.popFragment()
        }

        // The text is set before the watchers below are attached, so a prefilled login does not
        // update the button here. The explicit updateEnterButton call at the end of this method
        // does that.
        view.findViewById<EditText>(R.id.login).setText(arguments?.getString(LOGIN_ARG) ?: "")

        view.findViewById<FrameLayout>(R.id.loginContainer).setOnClickListener {
            Functions.OpenKeyboard(view.findViewById(R.id.login))
        }
        view.findViewById<EditText?>(R.id.login)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Both fields are read on every change to the login field, because the button depends
            // on the pair.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val login = Login(view.findViewById<EditText>(R.id.login).text.toString())
                val password = Password(view.findViewById<EditText>(R.id.password).text.toString())
                updateEnterButton(login, password)
            }

        })

        view.findViewById<FrameLayout>(R.id.passwordContainer).setOnClickListener {
            Functions.OpenKeyboard(view.findViewById(R.id.password))
        }
        view.findViewById<EditText?>(R.id.password)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The password watcher also refreshes the eye toggle, whose visibility depends on
            // whether the password is empty.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val login = Login(view.findViewById<EditText>(R.id.login)?.text?.toString() ?: return)
                val password = Password(view.findViewById<EditText>(R.id.password)?.text?.toString() ?: return)
                updateEnterButton(login, password)

                updatePasswordMode()
            }
        })

        view.findViewById<EditText?>(R.id.password)?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEND -> {
                    enterOnKeyboard()
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
        // Treats the search action, or an Enter key press arriving as a down event (as from a
        // hardware keyboard), as a submit. Any other action returns false so the system handles
        // it.
        view.findViewById<EditText>(R.id.password).setOnEditorActionListener { _, actionId, event ->
            val doneAction = actionId == EditorInfo.IME_ACTION_SEARCH
            val phoneDoneAction = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (doneAction || phoneDoneAction) {
                enterOnKeyboard()
                true
            } else {
                false
            }
        }

        // The container and the button itself both submit, so a tap on the padding around the
        // button also counts.
        view.findViewById<FrameLayout?>(R.id.enterButtonContainer)?.setOnClickListener {
            val login = Login(view.findViewById<EditText>(R.id.login).text.toString())
            val password = Password(view.findViewById<EditText>(R.id.password).text.toString())
            presenter.onAuthClick(login, password)
        }
        view.findViewById<Button?>(R.id.enterButton)?.setOnClickListener {
            val login = Login(view.findViewById<EditText>(R.id.login).text.toString())
            val password = Password(view.findViewById<EditText>(R.id.password).text.toString())
            presenter.onAuthClick(login, password)
        }

        view.findViewById<FrameLayout?>(R.id.recoveryButtonContainer)?.setOnClickListener {
            presenter.onForgotPasswordClick()
        }
        view.findViewById<FrameLayout?>(R.id.recoveryButton)?.setOnClickListener {
            presenter.onForgotPasswordClick()
        }
        // Flips between masked and plain text. updatePasswordMode applies the new state and swaps
        // the icon.
        view.findViewById<ImageView?>(R.id.showPasswordImageButton)?.setOnClickListener {
            showStars = !showStars
            updatePasswordMode()
        }

        view.findViewById<Button>(R.id.faVkBtn).setOnClickListener {
            // Logging out first makes the VK SDK start a fresh login rather than reuse a stored
            // session. The result arrives in onActivityResult.
            VKSdk.logout()
            VKSdk.login(requireActivity(), "friends", "email")
        }
        view.findViewById<Button>(R.id.faPassMeidaBtn).setOnClickListener {
            presenter.onPassMediaClick()
        }
        view.findViewById<Button>(R.id.faFbBtn).setOnClickListener {
            // The same pattern for Facebook: clear the current session, then ask for the email,
            // profile and friends permissions.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf(
                    "email",
                    "public_profile",
                    "user_friends"
            ))
        }
        // Create a callbackManager to handle the login responses.
        this.callbackManager = CallbackManager.Factory.create()

        // Success passes the token, which may be null, to the presenter. Cancel is ignored, and
        // errors go to presenter.onFbError.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                presenter.onFbTokenReceived(loginResult?.accessToken)
            }

            override fun onCancel() {
            }

            override fun onError(exception: FacebookException) {
                presenter.onFbError(exception)
            }
        })

        // These views are hidden while the visible area shrinks from below.
        // onBottomVisibleAreaChanged uses this list.
        minimizableViewsArr  = arrayListOf<View>(
                view.findViewById<ImageView>(R.id.closeButton),
                view.findViewById<ImageView>(R.id.logo),
                view.findViewById<TextView>(R.id.label1),
                view.findViewById<View>(R.id.space1),
                view.findViewById<Button>(R.id.faVkBtn),
                view.findViewById<Button>(R.id.faVkBtn),
                view.findViewById<View>(R.id.space2),
                view.findViewById<LinearLayout>(R.id.separator),
                view.findViewById<FrameLayout>(R.id.recoveryButton),
                view.findViewById<FrameLayout>(R.id.recoveryButtonContainer)
        )

        val login = Login(view.findViewById<EditText>(R.id.login)?.text.toString())
        val password = Password(view.findViewById<EditText>(R.id.password)?.text.toString())
        // Syncs the button and the toggle with the initial field contents, since the watchers only
        // react to later edits.
        updateEnterButton(login, password)
        updatePasswordMode()
    }

    /**
     * Called from the keyboard action listeners. If the button is enabled, performClick runs its
     * click listener and so reaches presenter.onAuthClick. Otherwise a dialog asks for the email
     * and password.
     */
    private fun enterOnKeyboard() {
        dialog?.dismiss()
        dialog = null

        if (requireView().findViewById<Button>(R.id.enterButton).isEnabled) {
            requireView().findViewById<Button>(R.id.enterButton).performClick()
        } else {
            val dialogBuilder = AlertDialog.Builder(requireActivity())
            dialogBuilder.setMessage(getString(R.string.please_set_email_and_password))

            dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->

            }
            dialog = dialogBuilder.create()
            dialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both SDKs. VK's callback then forwards a token or an error to the
        // presenter.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        VKSdk.onActivityResult(requestCode, resultCode, data, object : VKCallback<VKAccessToken> {
            override fun onResult(res: VKAccessToken?) {
                // Пользователь успешно авторизовался
                presenter.vkAuthSuccess(res)
            }

            override fun onError(error: VKError?) {
                // Произошла ошибка авторизации (например, пользователь запретил авторизацию)
                presenter.vkAuthError(error)
            }
        })
    }

    /**
     * True means the password is masked. It starts masked.
     */
    private var showStars = true
    private var minimizableViewsArr = ArrayList<View>()
    /**
     * Returns early if the view or the toggle is missing. The toggle shows only for a non-empty
     * password.
     */
    private fun updatePasswordMode() {
        if (view?.findViewById<ImageView?>(R.id.showPasswordImageButton) == null) return
        view?.findViewById<ImageView>(R.id.showPasswordImageButton)?.visibility = if (view?.findViewById<EditText>(R.id.password)?.text!!.isNotEmpty()) View.VISIBLE else View.GONE
        // Changing inputType moves the cursor, so the caret position is saved here and restored
        // after each change.
        val selectionEnd = view?.findViewById<EditText>(R.id.password)!!.selectionEnd
        if (showStars) {
            view?.findViewById<EditText?>(R.id.password)?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            view?.findViewById<EditText?>(R.id.password)?.setSelection(selectionEnd)

            view?.findViewById<ImageView?>(R.id.showPasswordImageButton)?.setImageResource(R.drawable.ic_show_pass)
        } else {
            view?.findViewById<EditText?>(R.id.password)?.inputType = InputType.TYPE_CLASS_TEXT
            view?.findViewById<EditText?>(R.id.password)?.setSelection(selectionEnd)
            view?.findViewById<ImageView?>(R.id.showPasswordImageButton)?.setImageResource(R.drawable.ic_show_pass_selected)
        }
    }

    /**
     * Enabled only when Login.isValid and Password.isMinLengthReached both pass. Without a view
     * this does nothing.
     */
    private fun updateEnterButton(login: Login, password: Password) {
        view?.findViewById<Button>(R.id.enterButton)?.isEnabled = login.isValid() && password.isMinLengthReached()
    }

    /**
     * Dismisses any tracked dialog first, so only the newest one stays referenced. The OK button
     * just closes the dialog.
     */
    override fun showErrorDialog(text: String) {
        dialog?.dismiss()
        dialog = null

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(text)

        dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->

        }
        dialog = dialogBuilder.create()
        dialog?.show()
    }

    /**
     * Same flow as showErrorDialog. The empty dismiss listener adds no behaviour.
     */
    override fun showSuccessDialog(text: String) {
        dialog?.dismiss()
        dialog = null

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setMessage(text)

        dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
        }

        dialogBuilder.setOnDismissListener {
        }
        dialog = dialogBuilder.create()
        dialog?.show()
    }

    /**
     * The success and error toasts look the same; both go through showToast.
     */
    override fun showSuccessToast(text: String) {
        showToast(text)
    }

    override fun showErrorToast(text: String) {
        showToast(text)
    }

    override fun setLogin(login: String?) {
        requireView().findViewById<EditText>(R.id.login).setText(login)
    }

    override fun setPassword(password: String?) {
        requireView().findViewById<EditText>(R.id.password).setText(password)
    }

    /**
     * The progress overlay covers the form while a request runs. unlockScreen hides it again.
     */
    override fun lockScreen() {
        requireView().findViewById<FrameLayout>(R.id.authProgress).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<FrameLayout>(R.id.authProgress).visibility = View.GONE
    }

    /**
     * For example, bottomDiff 300 gives a bottom margin of 300 and hides the minimizable views.
     * bottomDiff -20 gives a margin of 0 and shows them again.
     */
    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        val layoutParams = requireView().findViewById<FrameLayout>(R.id.authLayout)?.layoutParams

        if (layoutParams is ViewGroup.MarginLayoutParams)
            layoutParams.bottomMargin = (bottomDiff).coerceAtLeast(0)
        requireView().findViewById<FrameLayout>(R.id.authLayout)?.requestLayout()

        minimizableViewsArr.forEach {
            it.visibility = if (bottomDiff > 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * True closes the whole authorization navigation module. False removes only this screen.
     */
    override fun closeScreen(closeAllAuthScreens: Boolean) {
        if (closeAllAuthScreens) {
            router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        } else {
            router()?.popFragment()
        }
    }

    @SuppressLint("InflateParams")
    private fun showToast(text: String) {
        // The layout is inflated with a null parent, which is why the lint check is suppressed.
        // The cast throws if the activity or the text view is missing.
        val tl: View? = activity?.layoutInflater?.inflate(R.layout.black_toast_layout, null)
        val tv = tl?.findViewById<TextView?>(R.id.text) as TextView
        tv.text = text
        val toast = Toast(context)
        // Anchored to the bottom, 80 dp up, and shown for the long duration.
        toast.setGravity(Gravity.BOTTOM, 0, JUtils.dpToPx(80))
        toast.duration = Toast.LENGTH_LONG
        toast.view = tl
        toast.show()
    }

    override fun openPassMediaAuth() {
        (activity as? RootActivity?)?.router?.pushFragment(PassMediaWebViewFragment())
    }

    /**
     * Each social button is visible only if its auth type is in the list. An empty list hides all
     * three.
     */
    override fun setLoginAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>) {
        requireView().findViewById<Button>(R.id.faPassMeidaBtn).visibility = if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.passmedia)) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.faFbBtn).visibility = if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.facebook)) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.faVkBtn).visibility = if (availableAuthTypes.contains(RtAuthOptionsResponse.AuthType.vkontakte)) View.VISIBLE else View.GONE
    }

    override fun openRecoveryAccount() {
        // Passes the router's last click info so the recovery screen's animation starts from the
        // tapped point, with animation on.
        router()?.pushFragment(RecoveryFragment.recoveryFragmentWithParams(router()?.lastClickInfo, true))
    }

}
