/*
 * Password recovery screen: the restore button is enabled only while the login text matches
 * Android's email pattern, and tapping it passes the text to the presenter. Through RecoveryView
 * the presenter drives the screen back: it locks or unlocks it with a progress overlay, fills in
 * the login and shows error or success dialogs. Closing the success dialog calls the presenter's
 * onRecoverySucessClick. Every view callback uses view!!, so these callbacks need the fragment's
 * view to exist.
 */
package ru.renritec.app.ui.fragment.recovery

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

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

class RecoveryFragment : BaseFullFragment(), RecoveryView {

    @InjectPresenter
    internal lateinit var presenter: RecoveryFragmentPresenter

    @ProvidePresenter
    internal fun providePresenter(): RecoveryFragmentPresenter {
        val presenter = RecoveryFragmentPresenter()
        // Links the new presenter to the hosting RootActivity's presenter. With no attached
        // activity the parent is null.
        presenter.setParentPresenter((activity as RootActivity?)?.presenter)
        return presenter
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passes the inflated layout through the base class's transition animation setup before
        // returning it.
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_recovery, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes this screen by popping it from RootActivity's fragment stack.
        view.findViewById<ImageButton>(R.id.ftBack).setOnClickListener { (activity as RootActivity).popFragment() }

        // Rechecks the button on every keystroke so its enabled state always follows the text.
        view.findViewById<EditText>(R.id.login).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                val login = s.toString()
                updateButtons(login)
            }
        })

        // Keyboard done, next, go or send either clicks the restore button, taking the same path
        // as a tap, or shows the auth_error_format alert when the login is not a valid email.
        // These actions return true so the keyboard does not handle them further.
        view.findViewById<EditText>(R.id.login).setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                val button = view.findViewById<Button>(R.id.restorePasswordButton)
                if(button.isEnabled){
                    view.findViewById<Button>(R.id.restorePasswordButton).performClick()
                }else{
                    val context = activity
                    // Assumes the fragment is attached while the user is typing.
                    val alertDialogBuilder = AlertDialog.Builder(context!!)
                    alertDialogBuilder.setMessage(getString(R.string.auth_error_format))
                    alertDialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                    }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
                handled = true
            }
            handled
        }


        view.findViewById<Button>(R.id.restorePasswordButton).setOnClickListener {
            presenter.passwordRecovery(view.findViewById<EditText>(R.id.login).text.toString())
        }

        view.findViewById<FrameLayout>(R.id.enterButton).setOnClickListener {
            presenter.onEnterClick()
        }

        // Sets the initial button state from whatever text the field already holds.
        updateButtons(view.findViewById<EditText>(R.id.login).text.toString())
    }

    private fun updateButtons(login: String) {
        // Example: a login with no @ and domain fails the pattern and disables the button.
        view!!.findViewById<Button>(R.id.restorePasswordButton).isEnabled = Patterns.EMAIL_ADDRESS.matcher(login).matches()
    }

    /**
     * Shows nothing when the fragment is detached.
     */
    override fun showErrorDialog(text: String) {
        if (activity != null) {
            val alertDialogBuilder = AlertDialog.Builder(activity!!)
            alertDialogBuilder.setMessage(text)
            alertDialogBuilder.setPositiveButton(android.R.string.ok) { _, _ -> }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * The dismiss listener also runs when the dialog is closed by back or an outside tap, so any
     * way of closing it reaches onRecoverySucessClick.
     */
    override fun showSuccessDialog(text: String) {
        if (activity != null) {
            val alertDialogBuilder = AlertDialog.Builder(activity!!)
            alertDialogBuilder.setMessage(text)
            alertDialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.onRecoverySucessClick()
            }
            alertDialogBuilder.setOnDismissListener {
                presenter.onRecoverySucessClick()
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * Setting the text fires the TextWatcher, so the button state is updated to match the new
     * login.
     */
    override fun setLogin(login: String?) {
        view!!.findViewById<EditText>(R.id.login).setText(login)
    }

    /**
     * Overlays a progress screen on this fragment's view while a request is running.
     */
    override fun lockScreen() {
        showProgressScreen(view!!)
    }

    override fun unlockScreen() {
        hideProgressScreen(view!!)
    }

    /**
     * Always returns true.
     */
    override fun closeBeboreOpenNextFragment(): Boolean {
        return true;
    }

    companion object {

        /**
         * Stores TransitionAnimationParams of type AUTH_SCREEN under the key that the animation
         * setup reads. The single animate flag is used for both animation parameters, and
         * clickInfo may be null.
         */
        fun recoveryFragmentWithParams(clickInfo: ClickInfo?, animate: Boolean): RecoveryFragment {
            val fragment = RecoveryFragment()
            val params = Bundle()
            params.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
            fragment.arguments = params
            return fragment
        }
    }

}
