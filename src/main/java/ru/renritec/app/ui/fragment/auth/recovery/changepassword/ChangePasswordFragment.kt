/*
 * A full-screen step of password recovery that takes a new password and its confirmation, then
 * sends them with the URL stored in its arguments to ChangePasswordPresenter. Text watchers on
 * both fields re-check the submit button and refresh the masking toggles after every edit. The
 * presenter calls back through the view methods to show a progress overlay, error or success
 * dialogs, or to close the screen. The companion factory sets up the arguments that getPayload and
 * the transition animation later read.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import java.io.Serializable
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_change_password.*
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeapi.network.utils.Functions

class ChangePasswordFragment : BaseFullFragment(), ChangePasswordView {
    @InjectPresenter
    internal lateinit var presenter: ChangePasswordPresenter

    /**
     * True masks the password field; each tap on its eye button flips it.
     */
    private var showPasswordStars = true
    private var showConfirmPasswordStars = true

    /**
     * Views hidden while the bottom visible area is reduced; it is filled only after the layout
     * views exist in onViewCreated.
     */
    private var minimizableViewsArr = ArrayList<View>()

    override fun setLogin(login: String?) = Unit

    @ProvidePresenter
    internal fun providePresenter(): ChangePasswordPresenter {
        val presenter = ChangePasswordPresenter()
        // Null when the fragment has no activity; an activity of another type makes the cast
        // throw.
        presenter.setParentPresenter((activity as RootActivity?)?.presenter)
        return presenter
    }

    /**
     * Throws if the fragment was not built by changePasswordFragmentWithParams, because the
     * arguments or PAYLOAD are missing and the null cannot be cast to Param.
     */
    private fun getPayload() = this@ChangePasswordFragment.arguments?.getSerializable(PAYLOAD) as Companion.Param

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_change_password, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton.setOnClickListener { router()?.popFragment() }
        passwordContainer.setOnClickListener { Functions.OpenKeyboard(password) }
        password?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Both fields must be readable; if either is gone, the watcher stops before touching
            // the button or masking.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val passwordStr = password?.text?.toString() ?: return
                val passwordConfirmationStr = passwordConfirmation?.text?.toString() ?: return
                updateEnterButton(Password(passwordStr), Password(passwordConfirmationStr))
                updatePasswordMode()
            }
        })

        passwordConfirmationContainer.setOnClickListener { Functions.OpenKeyboard(passwordConfirmation) }
        passwordConfirmation?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val passwordStr = password?.text?.toString() ?: return
                val passwordConfirmationStr = passwordConfirmation?.text?.toString() ?: return
                updateEnterButton(Password(passwordStr), Password(passwordConfirmationStr))
                updatePasswordMode()
            }
        })
        enterButton.setOnClickListener { changePassword() }
        enterButtonContainer.setOnClickListener { changePassword() }
        // Each eye button changes only its own field's flag, then both fields are redrawn.
        showPasswordImageButton?.setOnClickListener {
            showPasswordStars = !showPasswordStars
            updatePasswordMode()
        }
        showPasswordConfirmationImageButton?.setOnClickListener {
            showConfirmPasswordStars = !showConfirmPasswordStars
            updatePasswordMode()
        }
        // Applies the initial masked state and hides both eye buttons while the fields are empty.
        updatePasswordMode()

        minimizableViewsArr = arrayListOf<View>(closeButton, logo, label1, label2)
    }

    /**
     * Shows each eye button only when its field has text and switches the field between masked and
     * plain input. If the first button is absent it returns before either field is changed, and if
     * the second is absent it returns before the confirmation field.
     */
    private fun updatePasswordMode() {
        if (showPasswordImageButton == null) {
            return
        }
        showPasswordImageButton.visibility =
            if (password.text.isNotEmpty()) View.VISIBLE else View.GONE
        // Changing inputType can move the cursor, so its end position is saved here and restored
        // afterwards.
        val passwordSelection = password.selectionEnd
        if (showPasswordStars) {
            password.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            password.setSelection(passwordSelection)

            showPasswordImageButton.setImageResource(R.drawable.ic_show_pass)
        } else {
            password.inputType = InputType.TYPE_CLASS_TEXT
            password.setSelection(passwordSelection)

            showPasswordImageButton.setImageResource(R.drawable.ic_show_pass_selected)
        }

        if (showPasswordConfirmationImageButton == null) {
            return
        }

        showPasswordConfirmationImageButton.visibility =
            if (passwordConfirmation.text.isNotEmpty()) View.VISIBLE else View.GONE

        val passwordConfirmationSelection = passwordConfirmation.selectionEnd

        if (showConfirmPasswordStars) {
            passwordConfirmation.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordConfirmation.setSelection(passwordConfirmationSelection)
            showPasswordConfirmationImageButton.setImageResource(R.drawable.ic_show_pass)
        } else {
            passwordConfirmation.inputType = InputType.TYPE_CLASS_TEXT
            passwordConfirmation.setSelection(passwordConfirmationSelection)
            showPasswordConfirmationImageButton.setImageResource(R.drawable.ic_show_pass_selected)
        }
    }

    /**
     * Enabled only when both passwords reach the minimum length; whether they match is not checked
     * here, and both values go to the presenter on submit.
     */
    private fun updateEnterButton(password: Password, passwordConfirmation: Password) {
        enterButton?.isEnabled =
            password.isMinLengthReached && passwordConfirmation.isMinLengthReached
    }

    override fun showErrorDialog(text: String) {
        activity?.apply {
            val dialog = AlertDialog.Builder(this).apply {
                setMessage(text)
                setPositiveButton(android.R.string.ok) { _, _ -> }
            }.create()
            dialog.show()
        }
    }

    /**
     * Both the OK button and any dismissal report success to the presenter, so leaving the dialog
     * by back press or an outside tap still moves the flow on.
     */
    override fun showSuccessDialog(text: String) {
        activity?.apply {
            val dialog = AlertDialog.Builder(this).apply {
                setMessage(text)
                setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialogInterface, i -> presenter.onRecoverySuccessClick() })
                setOnDismissListener { presenter.onRecoverySuccessClick() }
            }.create()
            dialog.show()
        }
    }

    override fun lockScreen() {
        recoveryProgress.visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        recoveryProgress.visibility = View.GONE
    }

    override fun getNavigationModule() = NavigationModule.AUTHORIZATION

    /**
     * A positive bottomDiff becomes the bottom margin and hides the header views; for example 600
     * gives a 600 margin with the views hidden, while 0 or -20 gives a 0 margin with them shown.
     */
    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        (changePasswordLayout.layoutParams as ViewGroup.MarginLayoutParams)
            .bottomMargin = if (bottomDiff > 0) bottomDiff else 0
        changePasswordLayout.requestLayout()

        for (view: View in minimizableViewsArr) {
            view.visibility = if (bottomDiff > 0) View.GONE else View.VISIBLE
        }
    }

    override fun closeScreen() {
        router()?.popFragment()
    }

    /**
     * Sends both fields as typed together with the URL from the arguments; does nothing if either
     * field cannot be read.
     */
    private fun changePassword() {
        val passwordStr = password?.text?.toString() ?: return
        val passwordConfirmationStr = passwordConfirmation?.text?.toString() ?: return

        presenter.changePassword(getPayload().url, Password(passwordStr), Password(passwordConfirmationStr))
    }

    companion object {
        private const val PAYLOAD = "PAYLOAD"

        /**
         * Builds the fragment with its arguments; animate is used for both animation flags of the
         * AUTH_SCREEN transition, and clickInfo may be null.
         */
        fun changePasswordFragmentWithParams(
            clickInfo: ClickInfo?,
            url: String,
            animate: Boolean
        ): ChangePasswordFragment {
            val fragment = ChangePasswordFragment()
            val args = Bundle()
            args.putSerializable(PAYLOAD, Param(url))
            // The animation parameters are stored under this literal key, which
            // setupTransitionAnimation in the base class is expected to read.
            args.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN,
                    animate,
                    animate,
                    clickInfo
                )
            )
            fragment.arguments = args

            return fragment
        }

        /**
         * Serializable so it can be stored in the arguments Bundle and read back by getPayload.
         */
        data class Param(val url: String) : Serializable
    }
}
