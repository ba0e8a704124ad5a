/*
 * Shows a star-rating prompt and reports the result through RateDialogListener. Picking a rating
 * switches to a thank-you state. A five shows a store button, and any lower rating shows a comment
 * field with a send button. Every way of closing the dialog passes through onDismiss, which hides
 * the keyboard and delivers the stars and comment once.
 */
package ru.renritec.app.ui.fragment.dialogs.rate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.dialog_rate.view.*

import ru.renritec.app.R
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog
import ru.renritec.app.utils.ThemeAttributes

class RateDialog : BaseDialog() {

    /**
     * Cleared in onDismiss, so each dismissal reports to it at most once.
     */
    var listener: RateDialogListener? = null
    /**
     * Whole-star rating last picked. It stays 0 if the bar is never touched, and onFinish then
     * receives 0.
     */
    private var stars = 0

    companion object {
        /**
         * Puts a TransitionAnimationParams into the arguments bundle, which the framework keeps
         * when the fragment is recreated.
         */
        fun createWithParams(clickInfo: ClickInfo?) = RateDialog().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "SCREEN_ANIMATION_START_COORDINATES",
                    TransitionAnimationParams(
                        ScreenAnimType.AUTH_SCREEN, true,
                        true, clickInfo
                    )
                )
            }
        }
    }

    /**
     * When the focused view is an EditText attached to a window, this asks InputMethodManager to
     * hide the keyboard. Otherwise it sets the window's soft input mode to always hidden. Any
     * exception is printed and swallowed, so dismissal carries on.
     */
    private fun hideKeyboard(activity: Activity?) {
        try {
            activity?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                val view: View? = it.currentFocus
                if (view != null && view.windowToken != null && EditText::class.java.isAssignableFrom(
                        view.javaClass
                    )
                ) {
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_rate, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard(activity)
        // Runs on every close path, including the store button, so onApply is always followed by
        // onFinish with the same stars.
        listener?.onFinish(stars, requireView().drEditText.text.toString())
        listener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view, close and send only dismiss, and the result is then sent from onDismiss.
        view.setOnClickListener { dismiss() }
        requireView().drCloseBtn?.setOnClickListener { dismiss() }
        requireView().drApplyBtn?.setOnClickListener { dismiss() }
        requireView().drApplyMarketBtn?.setOnClickListener {
            listener?.onApply(stars)
            dismiss()
        }
        requireView().drRatingBar?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                stars = rating.toInt()
                requireView().drImage?.setImageResource(
                    if (Prefs(requireContext()).getBlackDesign()) R.drawable.ic_ok_black
                    else R.drawable.ic_ok_white
                )
                requireView().drDescription?.visibility = View.GONE
                requireView().drStars?.visibility = View.GONE
                requireView().drApplyContainer?.visibility = View.VISIBLE
                requireView().drTitle?.text = getString(R.string.thanks)
                // Only a full 5 reveals the store button. Ratings 1 to 4 reveal the comment field
                // and send button instead.
                if (stars == 5) {
                    requireView().drApplyMarketBtn?.visibility = View.VISIBLE
                } else {
                    requireView().drEditTextContainer?.visibility = View.VISIBLE
                    requireView().drApplyBtn?.visibility = View.VISIBLE
                }
                context?.let {
                    // Resolves the theme's negativeButtonColor to a resource id, falling back to
                    // colorAccent, and loads it as the close button background.
                    val btnColor = ThemeAttributes.resolveResId(
                        it, R.attr.negativeButtonColor
                    ) ?: R.color.colorAccent
                    val closeBg = ContextCompat.getDrawable(it, btnColor)
                    requireView().drCloseBtn?.background = closeBg
                }
            }
    }
}
