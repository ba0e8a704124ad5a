/*
 * Login screen that keeps an email field and a password field in sync with AuthFragmentPresenter
 * and shows the dialogs, toast and progress overlay the presenter asks for through AuthView.
 * Listeners are wired in initUi, which is posted after the view is created; text changes push the
 * changed field's value to the presenter and re-evaluate whether the enter button is enabled. The
 * enter, restore and register buttons end in presenter calls, the keyboard action either clicks
 * the enter button or shows an error dialog, and the eye button only toggles local masking.
 * Success paths call presenter.closeAuth, either when the dialog is dismissed or right after the
 * toast is shown.
 */
package ru.renritec.app.ui.fragment.auth

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.utils.JUtils
import ru.renritec.app.utils.hideProgressScreen
import ru.renritec.app.utils.showProgressScreen

class AuthFragment : BaseFullFragment(), AuthView {

    @InjectPresenter
    lateinit internal var presenter: AuthFragmentPresenter

    /**
     * True keeps the password masked; it is flipped by the eye button and read by
     * updatePasswordMode.
     */
    private var showStars = true

    /**
     * Called through the generated presenter binder; the parent presenter is the RootActivity's,
     * or null if the fragment has no activity yet.
     */
    @ProvidePresenter
    internal fun providePresenter(): AuthFragmentPresenter {
        return AuthFragmentPresenter().apply {
            setParentPresenter((activity as RootActivity?)?.presenter)

        }
    }

    override fun closeBeboreOpenNextFragment() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_auth, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi runs on a later main-thread message rather than inside onViewCreated, so all of
        // its view!! lookups assume the view still exists when it runs.
        Handler().post {
            initUi()
        }
    }

    private fun initUi() {
        view!!.findViewById<ImageButton>(R.id.ftBack)?.setOnClickListener {
            (activity as RootActivity).popFragment()
        }

        view!!.findViewById<EditText>(R.id.login)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Both fields are read so the button check sees the current pair, but only the login
            // is sent to the presenter here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view!!.apply {
                    val login = findViewById<EditText>(R.id.login).text.toString()
                    val password = findViewById<EditText>(R.id.password).text.toString()
                    presenter.setLogin(login)
                    updateEnterButton(login, password)
                }
            }
        })


        view!!.findViewById<EditText>(R.id.password)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                view!!.apply {
                    val login = findViewById<EditText>(R.id.login)?.text?.toString()
                    val password = findViewById<EditText>(R.id.password)?.text?.toString()
                    if (login != null && password != null) {
                        presenter.setPassword(password)
                        updateEnterButton(login, password)
                        // Recomputed here so the eye button appears once the password has text and
                        // disappears when it is cleared.
                        updatePasswordMode()
                    }
                }
            }
        })

        // Done, go, next and send are handled alike: with the button enabled they trigger the same
        // click as tapping it, otherwise an invalid email or password dialog is shown; returning
        // true consumes the action, while false leaves other actions to the default handling.
        view!!.findViewById<EditText>(R.id.password)?.setOnEditorActionListener({ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND
            ) {
                if (view!!.findViewById<Button>(R.id.enterButton).isEnabled) {
                    view!!.findViewById<Button>(R.id.enterButton).performClick()
                } else {
                    val builder = AlertDialog.Builder(activity!!)
                    builder.apply {
                        setMessage(getString(R.string.invalid_email_or_password_message))
                        setPositiveButton(android.R.string.ok, { _, _ ->
                        })
                    }
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
                true
            } else {
                false
            }
        })


        // Sends the field contents as they are at click time, not the values pushed earlier
        // through setLogin and setPassword.
        view!!.findViewById<Button>(R.id.enterButton)?.setOnClickListener {
            presenter.auth(
                view!!.findViewById<EditText>(R.id.login).text.toString(),
                view!!.findViewById<EditText>(R.id.password).text.toString()
            )
        }

        view!!.findViewById<FrameLayout>(R.id.restorePasswordButton)?.setOnClickListener {
            presenter.passwordRecovery()
        }

        view!!.findViewById<RelativeLayout>(R.id.createAccountButton)?.setOnClickListener {
            presenter.register()
        }


        view!!.findViewById<ImageView>(R.id.showPasswordImageButton)?.setOnClickListener {
            showStars = !showStars
            updatePasswordMode()
        }


        // Sets the initial button state and masking for any text already present when initUi runs.
        updateEnterButton(
            view!!.findViewById<EditText>(R.id.login)?.text.toString(),
            view!!.findViewById<EditText>(R.id.password)?.text.toString()
        )

        updatePasswordMode()
    }

    private fun updatePasswordMode() {
        // Does nothing when the layout has no eye button.
        if (view!!.findViewById<ImageView>(R.id.showPasswordImageButton) != null) {
            view!!.findViewById<ImageView>(R.id.showPasswordImageButton).visibility =
                    if (view!!.findViewById<EditText>(R.id.password).text.isNotEmpty())
                        View.VISIBLE else View.GONE
            // The cursor end is saved before the input type changes and restored afterwards, so
            // toggling masking keeps the cursor in place.
            val position = view!!.findViewById<EditText>(R.id.password).selectionEnd
            // Masked uses the text class with the password variation and the closed-eye icon;
            // unmasked uses plain text and the open-eye icon.
            if (showStars) {
                view!!.findViewById<EditText>(R.id.password).inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                view!!.findViewById<EditText>(R.id.password).setSelection(position)
                view!!.findViewById<ImageView>(R.id.showPasswordImageButton)
                    .setImageResource(R.drawable.ic_close_eye)
            } else {
                view!!.findViewById<EditText>(R.id.password).inputType = InputType.TYPE_CLASS_TEXT
                view!!.findViewById<EditText>(R.id.password).setSelection(position)
                view!!.findViewById<ImageView>(R.id.showPasswordImageButton)
                    .setImageResource(R.drawable.ic_open_eye)
            }
        }
    }

    private fun updateEnterButton(login: String, password: String) {
        view!!.findViewById<Button>(R.id.enterButton)?.isEnabled =
                Patterns.EMAIL_ADDRESS.matcher(login).matches() &&
                        !TextUtils.isEmpty(password)
    }

    override fun showErrorDialog(text: String) {
        val builder = AlertDialog.Builder(activity!!)
        builder.apply {
            setMessage(text)
            setPositiveButton(android.R.string.ok, { _, _ ->
            })
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * closeAuth runs from the dismiss listener, so closing the dialog by any means, not only OK,
     * ends the screen.
     */
    override fun showSuccessDialog(text: String) {
        val builder = AlertDialog.Builder(activity!!)
        builder.apply {
            setMessage(text)
            setPositiveButton(android.R.string.ok, { _, _ -> })
            setOnDismissListener {
                presenter.closeAuth()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Builds a custom long toast from transient_notification placed 80 dp above the bottom, then
     * closes auth at once without waiting for the toast; a missing layout or text view throws
     * TypeCastException instead.
     */
    override fun showSuccessToast(text: String) {
        val layout = activity?.layoutInflater?.inflate(R.layout.transient_notification, null)

        val textView = layout?.findViewById<TextView>(R.id.text)
        if (textView != null) {
            textView.text = text
        } else {
            throw  TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        }
        val resultToast = Toast(context)
        resultToast.setGravity(Gravity.BOTTOM, 0, JUtils.dpToPx(80))
        resultToast.duration = Toast.LENGTH_LONG
        resultToast.view = layout
        resultToast.show()
        presenter.closeAuth()
    }

    /**
     * setText fires the text watchers, as it does in setPassword below, so the value flows back to
     * the presenter and the button state is recomputed.
     */
    override fun setLogin(login: String?) {
        view!!.findViewById<EditText>(R.id.login).setText(login)
    }

    override fun setPassword(password: String?) {
        view!!.findViewById<EditText>(R.id.password).setText(password)
    }

    override fun lockScreen() {
        view!!.showProgressScreen()
    }

    override fun unlockScreen() {
        view!!.hideProgressScreen()
    }

    /**
     * Stores TransitionAnimationParams for the auth screen under the
     * SCREEN_ANIMATION_START_COORDINATES argument key, passing the animate flag to both boolean
     * parameters along with the optional click info.
     */
    companion object {
        fun authFragmentWithParams(
            clickInfo: ClickInfo?,
            animate: Boolean
        ): AuthFragment {
            return AuthFragment().apply {
                arguments = Bundle().apply {

                    putSerializable(
                        "SCREEN_ANIMATION_START_COORDINATES",
                        TransitionAnimationParams(
                            ScreenAnimType.AUTH_SCREEN,
                            animate,
                            animate,
                            clickInfo
                        )
                    )

                }
            }
        }
    }
}
