/*
 * Password-recovery screen: the user types a login, the recovery button stays enabled only while
 * Login(text).isValid() is true, and pressing it or an accepted keyboard action hands that Login
 * to the presenter's passwordRecovery. The presenter, built by providePresenter and linked to the
 * RootActivity presenter, drives the screen back through the RecoveryView callbacks: setLogin,
 * lockScreen and unlockScreen for the progress overlay, showErrorDialog and closeScreen. Those
 * callbacks and the listeners all go through requireView(), so they must only run once
 * onCreateView has returned a view. onBottomVisibleAreaChanged shrinks the form and hides the
 * header views while the visible bottom area is reduced.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.auth.Login
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeapi.network.utils.Functions

class RecoveryFragment : BaseFullFragment(), RecoveryView {

    @InjectPresenter
    internal lateinit var presenter: RecoveryPresenter

    /**
     * Empty until onViewCreated fills it; these views are hidden whenever bottomDiff is above
     * zero.
     */
    var minimizableViewsArr: java.util.ArrayList<View> = java.util.ArrayList()

    @ProvidePresenter
    internal fun providePresenter(): RecoveryPresenter {
        return RecoveryPresenter().also {
            // With no activity the parent presenter is set to null; an activity that is not a
            // RootActivity makes the cast throw ClassCastException.
            it.setParentPresenter((activity as RootActivity?)?.presenter)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View? = inflater.inflate(R.layout.fragment_recovery_password, container, false)
        return setupTransitionAnimation(v)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            router()?.closeNavigationModule(NavigationModule.AUTHORIZATION)
        }

        requireView().findViewById<FrameLayout>(R.id.loginContainer).setOnClickListener { Functions.OpenKeyboard(requireView().findViewById<EditText>(R.id.login)) }

        requireView().findViewById<EditText>(R.id.login).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Recomputes the button state on every edit, including programmatic setText calls.
                updateButtons(Login(charSequence.toString()))
            }
        })

        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                return if (  actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    enterOnKeyboard()
                    true
                } else {
                    false
                }
            }
        })
        // Being set last, this listener is the one the field keeps. It reacts to the IME search
        // action or an Enter key event; a hardware Enter press sends ACTION_DOWN then ACTION_UP,
        // and only the down event calls enterOnKeyboard, so one press triggers one attempt.
        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                val isSearchButtonPressed = actionId == EditorInfo.IME_ACTION_SEARCH
                val isEnterKeyCode = keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.keyCode && keyEvent.action == KeyEvent.ACTION_DOWN
                return if (isSearchButtonPressed || isEnterKeyCode) {
                    enterOnKeyboard()
                    true
                } else {
                    false
                }
            }
        })
        // Reads the field at click time, so the login sent is whatever is typed when the button is
        // pressed.
        requireView().findViewById<Button>(R.id.recoveryButton).setOnClickListener { presenter.passwordRecovery(Login(requireView().findViewById<EditText>(R.id.login).text.toString())) }

        // Sets the initial enabled state, since the TextWatcher only fires on later changes.
        updateButtons(Login(requireView().findViewById<EditText>(R.id.login).text.toString()))

        minimizableViewsArr = arrayListOf(
                requireView().findViewById<ImageView>(R.id.closeButton),
                requireView().findViewById<ImageView>(R.id.logo),
                requireView().findViewById<TextView>(R.id.label1),
                requireView().findViewById<TextView>(R.id.label2)
        )
    }

    /**
     * Keyboard submit reuses the button: performClick goes through the same click listener to
     * passwordRecovery, and a disabled button shows a prompt to enter an email instead.
     */
    private fun enterOnKeyboard() {
        if (requireView().findViewById<Button>(R.id.recoveryButton).isEnabled) {
            requireView().findViewById<Button>(R.id.recoveryButton).performClick()
        } else {
            // Throws NullPointerException if the fragment is detached, unlike showErrorDialog,
            // which skips the dialog.
            val builder = AlertDialog.Builder(activity ?: throw NullPointerException())
            builder.setMessage(getString(R.string.please_set_email_to_continue))
            builder.setPositiveButton(android.R.string.ok, EnterOnKeyboardDialogListener)
            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun updateButtons(login: Login) {
        requireView().findViewById<Button>(R.id.recoveryButton).isEnabled = login.isValid()
    }


    override fun showErrorDialog(text: String) {
        if (activity != null) {
            val builder = AlertDialog.Builder(activity!!)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok, ShowErrorDialogListener)
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * setText fires the TextWatcher, so the recovery button's state follows the login set by the
     * presenter.
     */
    override fun setLogin(login: String?) {
        requireView().findViewById<EditText>(R.id.login).setText(login)
    }

    override fun lockScreen() {
        requireView().findViewById<FrameLayout>(R.id.recoveryProgress).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<FrameLayout>(R.id.recoveryProgress).visibility = View.GONE
    }

    override fun getNavigationModule(): NavigationModule {
        return NavigationModule.AUTHORIZATION
    }

    /**
     * bottomDiff becomes the bottom margin, floored at zero: 300 gives a 300-pixel margin with the
     * header views hidden, while -20 gives a margin of 0 with them visible.
     */
    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        val recoveryContainer = requireView().findViewById<FrameLayout>(R.id.recoveryLayout)
        (recoveryContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomDiff.coerceAtLeast(0)
        requireView().findViewById<FrameLayout>(R.id.recoveryLayout).requestLayout()
        minimizableViewsArr.forEach {
            it.visibility = if (bottomDiff > 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Pops only this fragment, whereas the close button closes the whole AUTHORIZATION module.
     */
    override fun closeScreen() {
        router()?.popFragment()
    }

    companion object {
        /**
         * Passes the animate flag into both boolean slots of TransitionAnimationParams and stores
         * it in the arguments under that key; clickInfo may be null.
         */
        fun recoveryFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean): RecoveryFragment {
            val result = RecoveryFragment()
            val args = Bundle()
            args.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
            result.arguments = args
            return result
        }
    }

}
