/*
 * Runs the email entry screen in the auth flow, where the user types a login and submits it to
 * EmailPresenter. The presenter is built from the serialized Params that emailFragmentWithParams
 * stores in the arguments, so the fragment must be created through that factory. Text changes
 * re-check the login and enable or disable the enter button; keyboard actions and both clickable
 * areas lead to the same presenter.auth call. The presenter then drives the view back through the
 * lock, unlock, dialog, setLogin and closeScreen callbacks.
 */
package ru.renritec.app.ui.fragment.auth.email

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
import ru.renritec.app.ui.fragment.auth.Network
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeapi.network.utils.Functions

class EmailFragment : BaseFullFragment(), EmailView {

    @InjectPresenter
    internal lateinit var presenter: EmailPresenter

    override val navigationModule: NavigationModule
        get() = NavigationModule.AUTHORIZATION

    /**
     * Views hidden while the visible area shrinks from below (for example, when the keyboard is
     * up); it stays empty until onViewCreated fills it.
     */
    var minimizableViewsArr = ArrayList<View>()

    /**
     * Read again from arguments on every access; the non-null cast throws if "PAYLOAD" is absent.
     */
    private val payload: Params get() = arguments?.getSerializable("PAYLOAD") as Params

    @ProvidePresenter
    internal fun providePresenter(): EmailPresenter {
        val presenter = EmailPresenter(payload)
        // The parent is null when there is no activity; the cast throws if the activity is not a
        // RootActivity.
        presenter.setParentPresenter((activity as RootActivity?)?.presenter)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_email, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.closeButton).setOnClickListener { router()?.popFragment() }
        // Tapping anywhere in the container focuses the login field and opens the keyboard.
        requireView().findViewById<View>(R.id.loginContainer).setOnClickListener { Functions.OpenKeyboard(requireView().findViewById<EditText>(R.id.login)) }
        requireView().findViewById<EditText>(R.id.login).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {

                // Runs on every keystroke, so the button state always matches the current text.
                val login = Login(cs.toString())
                updateButtons(login)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_DONE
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
        // A TextView holds only one editor action listener, so this one replaces the listener set
        // above. Only the search action or an Enter key press submits.
        requireView().findViewById<EditText>(R.id.login).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Identifier of the action. This will be either the identifier you supplied,
                // or {@link EditorInfo#IME_NULL} if being called due to the enter key being pressed.
                val is1 = actionId == EditorInfo.IME_ACTION_SEARCH

                // Only the key-down event counts, so one Enter press does not submit twice on down
                // and up.
                val is2 = event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN

                val isEnterKey = is1 || is2

                if (isEnterKey) {
                    // Handle Enter key pressed shortcut event
                    enterOnKeyboard()
                    return true
                }
                return false
            }
        })
        // The button and its container both send the text as it is at click time.
        requireView().findViewById<View>(R.id.enterEmailButton).setOnClickListener { presenter.auth(Login(requireView().findViewById<EditText>(R.id.login).text.toString())) }
        requireView().findViewById<View>(R.id.enterEmailButtonContainer).setOnClickListener { presenter.auth(Login(requireView().findViewById<EditText>(R.id.login).text.toString())) }

        // Sets the starting button state for text that is already in the field, such as a login
        // restored or set by setLogin.
        updateButtons(Login(requireView().findViewById<EditText>(R.id.login).text.toString()))

        minimizableViewsArr = arrayListOf(requireView().findViewById(R.id.closeButton),
                requireView().findViewById(R.id.logo),
                requireView().findViewById(R.id.label1),
                requireView().findViewById(R.id.label2))
    }

    private fun enterOnKeyboard() {
        // Reuses the button's click path so keyboard submits go through the same auth call, and
        // only when validation passed.
        if (requireView().findViewById<Button>(R.id.enterEmailButton).isEnabled) {
            requireView().findViewById<View>(R.id.enterEmailButton).performClick()
        } else {
            // Throws if the fragment is detached.
            val b = AlertDialog.Builder(activity ?: throw NullPointerException())
            b.setMessage(getString(R.string.please_set_email_to_continue))
            b.setPositiveButton(android.R.string.ok) { _, _ -> }
            val d = b.create()
            d.show()
        }
    }

    private fun updateButtons(login: Login) {
        requireView().findViewById<Button>(R.id.enterEmailButton).isEnabled = login.isValid()
    }

    override fun showErrorDialog(text: String) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            // Only the OK button reports failure to the presenter; dismissing the dialog in any
            // other way does not.
            builder.setPositiveButton(android.R.string.ok) { _, _ -> presenter.onRecoveryFailedClick() }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun showSuccessDialog(text: String) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(text)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> presenter.onRecoverySuccessClick() }
            // Closing the dialog with back or an outside tap still reports success to the
            // presenter.
            builder.setOnDismissListener { presenter.onRecoverySuccessClick() }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun setLogin(login: String?) {
        requireView().findViewById<EditText>(R.id.login).setText(login)
    }

    override fun lockScreen() {
        // The progress overlay covers the form while a request is in flight.
        requireView().findViewById<FrameLayout>(R.id.addEmailProgress).visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        requireView().findViewById<FrameLayout>(R.id.addEmailProgress).visibility = View.GONE
    }

    override fun onBottomVisibleAreaChanged(bottomDiff: Int) {
        // bottomDiff is the height lost at the bottom. For example, 300 gives a bottom margin of
        // 300 and hides the header views; 0 or a negative value gives a margin of 0 and shows them
        // again.
        val mlp = requireView().findViewById<FrameLayout>(R.id.emailLayout).layoutParams as ViewGroup.MarginLayoutParams
        mlp.bottomMargin = Math.max(bottomDiff, 0)
        requireView().findViewById<FrameLayout>(R.id.emailLayout).requestLayout()
        minimizableViewsArr.forEach { view -> view.visibility = if (bottomDiff > 0) View.GONE else View.VISIBLE }
    }

    override fun closeScreen() {
        router()?.popFragment()
    }

    companion object {

        fun emailFragmentWithParams(clickInfo: ClickInfo?, token: String, socialNetwork: Network, animate: Boolean): EmailFragment {
            val fragment = EmailFragment()
            val arguments = Bundle()
            // The "PAYLOAD" key must match the one the payload getter reads.
            arguments.putSerializable("PAYLOAD", Params(token, socialNetwork))
            arguments.putSerializable("SCREEN_ANIMATION_START_COORDINATES",
                    TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo))
            fragment.arguments = arguments
            return fragment
        }
    }
}
