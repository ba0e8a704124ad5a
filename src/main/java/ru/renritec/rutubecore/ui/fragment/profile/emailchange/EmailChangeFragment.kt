/*
 * Runs the screen for changing the profile email: it shows the current address read-only, takes a
 * new one and sends it to the presenter. Every edit of the new-address field goes to the
 * presenter, which checks it and calls back to toggle the error icon and the save button. Save
 * passes the current field text, and the presenter then drives the loader, the snackbar and
 * `finish`. The current address arrives in the fragment arguments under the key written by
 * `newInstance`. It is handed to the presenter only after the view listeners are bound.
 */
package ru.renritec.rutubecore.ui.fragment.profile.emailchange

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.textfield.TextInputLayout
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.utils.hideKeyboard
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentProfileChangeEmailBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubecore.ui.fragment.profile.hideKeyboardWhenGetFocused
import ru.renritec.uikit.main.view.showCustomSnackbar

class EmailChangeFragment : BaseFullFragment(), EmailChangeView {

    @InjectPresenter
    internal lateinit var presenter: EmailChangePresenter
    
    private val binding: FragmentProfileChangeEmailBinding by viewBindingFragment(FragmentProfileChangeEmailBinding::bind)
    /**
     * Lazy because `requireContext` needs an attached fragment; it is built the first time an
     * error is shown.
     */
    private val errorIcon: Drawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_outline_24)!! 
    }
    /**
     * A single empty state set matches every state, so the icon gets the error color whether
     * enabled, focused or pressed.
     */
    private val errorTintList: ColorStateList by lazy {
        ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.additional_error_color),
            ),
        )
    }

    /**
     * Has the four-argument shape `doOnTextChanged` expects; a null text is sent as an empty
     * string.
     */
    private val onInputChanged = { s: CharSequence?, _: Int, _: Int, _: Int ->
        presenter.setNewEmail(s?.toString() ?: "")
    }

    /**
     * With no argument the presenter's old email stays empty, so validation fails and save stays
     * disabled.
     */
    private fun checkArguments() {
        arguments
            ?.getString("PROFILE_EMAIL_ARG")
            ?.let { presenter.setOldEmail(it) }
    }

    companion object {

        /**
         * Builds the arguments bundle with transition parameters, where one flag sets both enter
         * and exit animation. The previous address is added only when non-null, under the key
         * `checkArguments` reads.
         */
        fun newInstance(
            startCoordinates: ClickInfo?,
            forceTransitionAnimation: Boolean,
            prevMail: String?,
        ): EmailChangeFragment {
            return EmailChangeFragment()
                .apply {
                    arguments = bundleOf(
                        "SCREEN_ANIMATION_START_COORDINATES" to TransitionAnimationParams(
                            animType = ScreenAnimType.AUTH_SCREEN,
                            animateEnter = forceTransitionAnimation,
                            animateExit = forceTransitionAnimation,
                            clickInfo = startCoordinates,
                        )
                    )
                        .apply {
                            prevMail?.also { putString("PROFILE_EMAIL_ARG", it) }
                        }
                }
        }
    }

    override fun finish() {
        router()?.popFragment()
    }

    /**
     * Null when the host activity is not `CoreRootActivity` or the fragment is detached; then back
     * and `finish` do nothing.
     */
    private fun router() = (activity as? CoreRootActivity)?.router

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_change_email, container, false)
        // The inflated view goes through the base class's transition setup, and the view that call
        // returns is the one used.
        return setupTransitionAnimation(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        binding.fpceBack.clickWithDebounce {
            binding.fpceSaveButton.hideKeyboard()
            router()?.onBackPressed()
        }
        binding.fpceSaveButton.clickWithDebounce {
            binding.fpceSaveButton.hideKeyboard()
            // Sends the field's current text, so save checks what is on screen at the moment of
            // the click.
            presenter.saveNewEmail(binding.newMailInput.text.toString())
        }
        binding.fpceContainer.hideKeyboardWhenGetFocused()
        binding.newMailInput.doOnTextChanged(onInputChanged)
        // Runs last, so the presenter's `setOldEmail` call reaches a view whose listeners are
        // already bound.
        checkArguments()
    }

    /**
     * The error is a custom end icon with the error tint; clearing sets the mode to none and drops
     * the drawable.
     */
    override fun setNewEmailError(showError: Boolean) {
        if (showError) {
            binding.newMailInputLayout.apply { 
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = errorIcon
                setEndIconTintList(errorTintList)
            }
        } else {
            binding.newMailInputLayout.apply {
                endIconMode = TextInputLayout.END_ICON_NONE
                endIconDrawable = null
            }
        }
    }

    override fun setOldEmail(email: String) {
        binding.oldMailInput.setText(email, TextView.BufferType.NORMAL)
        // Filling the old address also empties the new-address field.
        binding.newMailInput.setText("", TextView.BufferType.EDITABLE)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.fpceSaveButton.isEnabled = enabled
    }

    override fun showLoader(isVisible: Boolean) {
        // The background and the bar are toggled together; `GONE` also removes them from layout.
        binding.progressBg.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showSnackbar(text: String) {
        binding.fpceContainer.showCustomSnackbar(text)
    }
}
