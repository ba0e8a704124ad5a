/*
 * Shows a channel's title and description in a header and lets the user expand the description.
 * The title is set to lower case with its first character capitalised, then formatted together
 * with the description into one string shown in the full-description view. The title's span in
 * that string gets a foreground colour. The expand button switches between the short and full
 * description views and swaps its arrow icon. A flag blocks re-entry while a toggle runs, and
 * detaching clears the subscribe button's click listener.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.renritec.app.R
import ru.renritec.app.utils.ThemeAttributes

class ChanelAlterHeaderBottomLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var chanTitle: TextView? = null
    private var chanDescription: TextView? = null
    private var chanDescriptionFull: TextView? = null
    private var expandBtn: ImageButton? = null
    private var isBtnExpanded = false
    private var isInProcess = false
    private var deltaHeight = 0
    private var fullDescription: String? = null
    private var fullTitle: String? = null
    var subscribeButton: SubscribeButton? = null
    fun setTitleText(text: String) {
        // Lower-cases the whole title, then capitalises only its first character, so "hELLO wORLD"
        // becomes "Hello world".
        this@ChanelAlterHeaderBottomLayout.fullTitle =
            text.lowercase().replaceFirstChar { it.titlecase() }
        // Both setters rebuild the combined text, so they can be called in either order, and a
        // part not yet set is formatted as an empty string.
        makeTitleFull()
    }

    fun setDescriptionText(text: String) {
        fullDescription = text
        makeTitleFull()
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_chanel_header_alter_bottom_part, this)
        expandBtn = findViewById(R.id.expandBtn)
        chanTitle = findViewById(R.id.chanTitle)
        chanDescription = findViewById(R.id.chanDescription)
        chanDescriptionFull = findViewById(R.id.chanDescriptionFull)
        expandBtn?.let {
            ThemeAttributes.setClickListener(it) {
                processExpandClick()
            }
        }
        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.rubik_font_family)
        this.subscribeButton?.alternateTypeFace(typeface)
    }

    /**
     * Formats the title and description with the string resource and sets the result only on the
     * full-description view; the short view is not updated here.
     */
    private fun makeTitleFull() {

        val fullText = context.getString(
            R.string.premiere_title_full,
            fullTitle ?: "",
            fullDescription ?: ""
        )
        val s = SpannableString(fullText)
        // The span is measured by the title's length alone, so it covers the title only when the
        // format resource places the title at the start of the string.
        setSpan(s, fullTitle ?: "")
        chanDescriptionFull?.text = s
    }

    /**
     * Toggles which description view is visible; isBtnExpanded records the current state and is
     * what picks the icon afterwards.
     */
    private fun processExpandClick() {
        // Drops a click that arrives while a toggle is still running.
        if (isInProcess) return
        isInProcess = true

        try {
            val h1 = chanDescriptionFull?.layoutParams?.height
            val h2 = chanDescription?.layoutParams?.height
            if (h1 != null && h2 != null) {
                val dh = h1 - h2
            }

            // Collapsed to expanded hides the short view and shows the full one; the else branch
            // reverses both and clears the flag.
            if (!isBtnExpanded) {
                val maxLines = chanDescription?.maxLines
                chanDescription?.visibility = GONE
                chanDescriptionFull?.visibility = VISIBLE
                isBtnExpanded = true
            } else {
                chanDescription?.visibility = VISIBLE
                chanDescriptionFull?.visibility = GONE
                isBtnExpanded = false
            }
            swapBtnIcon(isBtnExpanded)
        } catch (e: Exception) {
        } finally {
            // Runs even after a caught exception, so a failed toggle cannot leave the button
            // blocked.
            isInProcess = false
        }
    }

    /**
     * Colours the characters from index 0 up to text.length, exclusive at both ends, so text typed
     * at either edge does not take on the colour.
     */
    private fun setSpan(full: SpannableString, text: String) {
        full.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            0,
            0 + text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * An expanded state shows the up arrow and a collapsed state shows the down arrow.
     */
    private fun swapBtnIcon(newStateExpanded: Boolean) {
        expandBtn?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (newStateExpanded) R.drawable.ic_arrw_up else R.drawable.ic_arrw_dwn
            )
        )
    }

    override fun onDetachedFromWindow() {
        // Clears the subscribe button's listener before the view leaves the window, so the button
        // no longer holds that callback.
        subscribeButton?.setClickListener(null)
        super.onDetachedFromWindow()
    }
}
