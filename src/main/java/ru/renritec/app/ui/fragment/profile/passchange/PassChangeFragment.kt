/*
 * Collects an old password and a new password typed twice, and forwards them to the presenter
 * along with a phone that may come from the fragment arguments. The presenter answers through the
 * view callbacks: it locks or unlocks the screen with a progress overlay, clears the fields, and
 * reports results by dialog, custom toast or snackbar. A text change in any of the three fields
 * reruns updateSubmitBtnState. That method first hides the mismatch error, then enables the submit
 * button only when all fields are filled and the two new entries match. Most methods call
 * requireView(), so they need the view created by onCreateView.
 */
package ru.renritec.app.ui.fragment.profile.passchange

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.renritec.app.R
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.CustomTextInputLayout
import ru.renritec.app.utils.ThemeAttributes
import ru.renritec.app.utils.ThemeAttributes.onCLick

class PassChangeFragment : BaseFullFragment(), PassChangeView {
    /**
     * Only used as the log tag when reading the arguments fails.
     */
    private val TAG by lazy { PassChangeFragment::class.java.simpleName }

    @InjectPresenter
    internal lateinit var presenter: PassChangePresenter
    /**
     * Remains null unless the arguments carry PROFILE_PASS_ARG, and is passed to the presenter
     * unchanged either way.
     */
    private var phone: String? = null

    companion object {
        private const val PROFILE_PASS_ARG = "profile_pass_arg"
        /**
         * Both animation flags take the same animate value, and the phone key is written only for
         * a non-null phone, so a fragment built without one keeps phone null.
         */
        fun getPassChangeFragment(
            clickInfo: ClickInfo?,
            animate: Boolean,
            phone: String? = null
        ): PassChangeFragment {
            val fragment = PassChangeFragment()
            val args = Bundle()
            val transitionAnimationParams =
                TransitionAnimationParams(
                    ScreenAnimType.AUTH_SCREEN,
                    animate, animate, clickInfo
                )
            // The key is a literal string rather than a constant, so any code reading these
            // parameters has to use exactly the same text.
            args.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                transitionAnimationParams
            )
            if (phone != null) {
                args.putString(PROFILE_PASS_ARG, phone)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Any exception while reading is logged and swallowed, which leaves phone at its previous
     * value.
     */
    private fun checkArguments() {
        try {
            val arguments = arguments
            if (arguments != null && arguments.containsKey(PROFILE_PASS_ARG)) {
                phone = arguments.getString(PROFILE_PASS_ARG)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Acts only when the layout has exactly two children, hiding the one at index 1; with any
     * other child count the layout is left as it is.
     */
    private fun disableError(textInputLayout: TextInputLayout) {
        if (textInputLayout.childCount == 2) {
            textInputLayout.getChildAt(1).visibility = View.GONE
        }
    }

    private fun enableError(textInputLayout: TextInputLayout) {
        if (textInputLayout.childCount == 2) {
            textInputLayout.getChildAt(1).visibility = View.VISIBLE
        }
    }

    /**
     * Clears both the visibility of the extra child and the error text, so showPasswordError has
     * to restore both.
     */
    private fun hidePasswordError() {
        disableError(requireView().findViewById<CustomTextInputLayout>(R.id.pass2ndInputLayout))
        requireView().findViewById<CustomTextInputLayout>(R.id.pass2ndInputLayout).error = null
    }

    /**
     * Setting the text also fires the text watchers; with all three fields empty the final state
     * check leaves the submit button disabled at half opacity.
     */
    override fun clearFields() {
        requireView().findViewById<TextInputEditText>(R.id.oldPassInput).setText("")
        requireView().findViewById<TextInputEditText>(R.id.passInput).setText("")
        requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).setText("")
        updateSubmitBtnState()
    }

    /**
     * Only hides the keyboard, using the container's window token, and does nothing when hasFocus
     * is false or the context is gone.
     */
    private fun setKeyboardVisibility(hasFocus: Boolean) {
        if (hasFocus) {
            val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(
                requireView().findViewById<ConstraintLayout>(R.id.container).windowToken,
                0
            )
        }
    }

    /**
     * Shows the overlay and spinner; unlockScreen hides the same two views again.
     */
    override fun lockScreen() {
        with(requireView().findViewById<View>(R.id.progress_bg)) { visibility = View.VISIBLE }
        with(requireView().findViewById<ProgressBar>(R.id.progress_bar)) { visibility = View.VISIBLE }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_profile_change_pass, container, false)
        return setupTransitionAnimation(rootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.profileBackButton).setOnClickListener {
            router()?.popFragment()
        }
        requireView().findViewById<Button>(R.id.submitBtn).onCLick { updatePassword() }
        // The keyboard is hidden only when the container itself gains focus, not when focus moves
        // between the input fields.
        requireView().findViewById<ConstraintLayout>(R.id.container).onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (view == requireView().findViewById<ConstraintLayout>(R.id.container) && hasFocus) {
                    setKeyboardVisibility(hasFocus)
                }
            }
        requireView().findViewById<TextInputEditText>(R.id.oldPassInput).addTextChangedListener(
            watcher
        )
        requireView().findViewById<TextInputEditText>(R.id.passInput).addTextChangedListener(watcher)
        requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).addTextChangedListener(
            watcher2ndPass
        )
        // Runs after the listeners are attached, so the initial button check below sees the masked
        // fields and the phone read from the arguments.
        updatePasswordMode()
        checkArguments()
        updateSubmitBtnState()
    }

    /**
     * Shows nothing when lifecycleActivity is null; the OK button has an empty handler and only
     * closes the dialog.
     */
    override fun showErrorDialog(header: String?, text: String) {
        lifecycleActivity?.let { context ->
            // Use the themed dialog style when the theme defines one
            val styleId = ThemeAttributes.resolveAttribute(context, R.attr.customAlertDialogStyle)
            val dialogStyle: AlertDialog.Builder = if (styleId != null) {
                AlertDialog.Builder(context, styleId)
            } else {
                AlertDialog.Builder(context)
            }
            // Without a header the dialog has a message but no title.
            if (header != null) {
                dialogStyle.setTitle(header)
            }
            dialogStyle.setMessage(text)
            dialogStyle.setPositiveButton(android.R.string.ok) { _, _ -> }
            val alert = dialogStyle.create()
            alert.show()
        }
    }

    override fun showErrorToast(text: String) {
        showToast(text)
    }

    override fun showSuccessSnackBar(text: String) {
        showSnackBar(text)
    }
    override fun unlockScreen() {
        with(requireView().findViewById<View>(R.id.progress_bg)) { visibility = View.GONE }
        with(requireView().findViewById<ProgressBar>(R.id.progress_bar)) { visibility = View.GONE }
    }

    private fun showPasswordError() {
        enableError(requireView().findViewById<CustomTextInputLayout>(R.id.pass2ndInputLayout))
        requireView().findViewById<CustomTextInputLayout>(R.id.pass2ndInputLayout).error =
            getString(R.string.info_profile_pass_change_edt_new_pass_2nd_not_equal)
    }

    /**
     * The toast sits 80 dp above the bottom edge and uses the long duration.
     */
    @SuppressLint("InflateParams")
    private fun showToast(text: String) {
        val layout = lifecycleActivity?.layoutInflater?.inflate(R.layout.black_toast_layout, null)
        val toastText = layout?.findViewById<TextView>(R.id.text) as TextView
        toastText.text = text
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM, 0, ThemeAttributes.dpToPx(80))
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    /**
     * The message shown is the fixed string resource info_profile_pass_changed, and the action
     * button simply dismisses the snackbar.
     */
    private fun showSnackBar(text: String) {
        val snackbar =
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.container),
                R.string.info_profile_pass_changed, Snackbar.LENGTH_LONG
            )
        snackbar.setAction(R.string.info_profile_pass_change_btn_ok) { snackbar.dismiss() }
        context?.let { snackbar.setActionTextColor(ContextCompat.getColor(it, R.color.white)) }
        val typedValue = TypedValue()
        // The theme's colorAccent is resolved to a resource id, which ContextCompat then turns
        // into the background tint.
        context?.theme?.resolveAttribute(R.attr.colorAccent, typedValue, true)
        val color = typedValue.resourceId
        context?.let { snackbar.setBackgroundTint(ContextCompat.getColor(it, color)) }
        snackbar.show()
    }

    /**
     * The raw text of each field is wrapped in Password without any local check, so all validation
     * of the values happens in the presenter.
     */
    private fun updatePassword() {
        val oldPass = requireView().findViewById<TextInputEditText>(R.id.oldPassInput).text.toString()
        val newPass = requireView().findViewById<TextInputEditText>(R.id.passInput).text.toString()
        val newPass2nd = requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).text.toString()
        presenter.processPasswordUpdate(phone, Password(oldPass), Password(newPass), Password(newPass2nd))
    }

    /**
     * The cursor position is read once from passInput, before any change, and then applied to all
     * three fields after each one is switched to masked password input.
     */
    private fun updatePasswordMode() {
        val pos = requireView().findViewById<TextInputEditText>(R.id.passInput).selectionEnd
        requireView().findViewById<TextInputEditText>(R.id.oldPassInput).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        requireView().findViewById<TextInputEditText>(R.id.oldPassInput).setSelection(pos)
        requireView().findViewById<TextInputEditText>(R.id.passInput).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        requireView().findViewById<TextInputEditText>(R.id.passInput).setSelection(pos)
        requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).setSelection(pos)
    }

    /**
     * Shared by the old and new password fields; only onTextChanged does work, rerunning the
     * button check on every edit.
     */
    private val watcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitBtnState()
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    }
    /**
     * Gives the repeat field the same behaviour through its own instance.
     */
    private val watcher2ndPass = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitBtnState()
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    }

    /**
     * For example, with new "abc", repeat "abd" and old "x", all fields are non-blank, the
     * comparison fails, the error is shown and the button drops to 0.5 alpha. If old is blank
     * instead, enabled is already false and no error appears.
     */
    fun updateSubmitBtnState() {
        hidePasswordError()
        var enabled =
            !requireView().findViewById<TextInputEditText>(R.id.passInput).text.isNullOrBlank()
        enabled =
            enabled && !requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).text.isNullOrBlank()
        enabled =
            enabled && !requireView().findViewById<TextInputEditText>(R.id.oldPassInput).text.isNullOrBlank()
        val password2nd =
            requireView().findViewById<TextInputEditText>(R.id.pass2ndInput).text.toString()
        val password =
            requireView().findViewById<TextInputEditText>(R.id.passInput).text.toString()
        // The mismatch error appears only once every field is non-blank, so partial input never
        // shows it.
        if (enabled) {
            enabled = password2nd == password
            if (!enabled) {
                showPasswordError()
            }
        }

        requireView().findViewById<Button>(R.id.submitBtn).isEnabled = enabled
        requireView().findViewById<Button>(R.id.submitBtn).alpha = if (enabled) 1.0f else 0.5f

    }
}
