/*
 * Shows a star rating dialog and reports the outcome to a listener set through setResultListener.
 * Changing the rating switches the layout: five stars reveal the store button, while lower ratings
 * reveal screenHeight and the submit button. Every way out passes through onDismiss, which hides
 * the keyboard and then hands the listener the rating and the feedback text.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.rate

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import ru.renritec.rutubecore.databinding.DialogRateBinding
import rateapp.RateAppManager
import ratedialog.RatingListener
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseDialog
import ru.renritec.rutubecore.utils.ThemeUtils

class RateDialog : BaseDialog() {
    
    private val binding by viewBindingFragment(DialogRateBinding::bind)

    private var resultListener: RatingListener? = null
    /**
     * Whole stars from the last rating change; it stays 0 until the user rates, and both listener
     * calls receive this value.
     */
    private var rating = 0 

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rate, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            // Hides the keyboard directly when a focused EditText has a window token, otherwise
            // sets the window's soft input mode to always hidden; any exception is only printed,
            // so dismissal continues.
            try {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                val view = it.currentFocus
                if (view != null && view.windowToken != null && view is EditText) {
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        resultListener?.apply {
            onDismiss(rating, binding.feedback.text.toString())
        }
        // Cleared before super.onDismiss so that a later dismissal of this instance does not
        // report to the listener again.
        resultListener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {  }
        binding.bgTransparent.setOnClickListener { dismiss() }
        // The store button only dismisses; the rating reaches the listener through onDismiss.
        binding.ratePlayMarket.setOnClickListener { dismiss() }
        binding.btnSubmit.setOnClickListener { submitRating() }
        binding.rating.onRatingBarChangeListener = RatingBarChangeListener()
    }


    private inner class RatingBarChangeListener : RatingBar.OnRatingBarChangeListener {
        override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            onRatingChanged(rating)
        }
    }

    // Изменение рейтинга
    private fun onRatingChanged(rating: Float) {
        // Truncates the float, so 4.5 stars becomes 4 and only a full 5.0 takes the store branch
        // below.
        this.rating = rating.toInt()

        binding.btnRemove.setImageResource(R.drawable.ic_close)
        binding.ratingHint.visibility = View.GONE
        binding.stickerPlaceholder.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.description.text = getString(R.string.rate_dialog_title)

        if (this.rating == 5) {
            binding.ratePlayMarket.visibility = View.VISIBLE
        } else {
            binding.screenHeight.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
        }

        context?.let {
            val drawable: Drawable?
            val drawableId = ThemeUtils.resolveAttrResId(R.attr.rt_themeHostedBg, it)
            // When the theme attribute resolves to nothing, the white color resource is used as
            // the background.
            drawable = ContextCompat.getDrawable(it, drawableId ?: R.color.white)
            binding.bgTransparent.background = drawable
        }
    }

    // Нажатие на кнопку оценить
    private fun submitRating() {
        // The listener gets onSubmit here and then onDismiss from dismiss(), with the same rating.
        resultListener?.onSubmit(rating)
        dismiss()
    }

    fun setResultListener(listener: RateAppManager.RateDialogCallback?) {
        resultListener = listener
    }

    companion object
}
