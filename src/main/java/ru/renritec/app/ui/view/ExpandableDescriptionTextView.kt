package ru.renritec.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The playlist screen's description: its hashtags open the search, and while collapsed it shows
 * only the first [COLLAPSED_MAX_CHARS] characters. The screen animates between [trimmedText] and
 * [fullText] and flips [isCollapsed] itself; a click on the collapsed text asks it to expand.
 */
class ExpandableDescriptionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var hashtagAction: ((String) -> Unit)? = null
    private var expandClickAction: (() -> Unit)? = null

    /** The animator running the height change, kept so the next change can cancel it. */
    var expandAnimator: ValueAnimator? = null

    /** The whole description; empty until [setOriginalText]. */
    var fullText: CharSequence = ""
        private set

    /** The collapsed description: the whole one when it is short; null until [setOriginalText]. */
    var trimmedText: CharSequence? = null
        private set

    /** Setting it shows the collapsed or the whole description. */
    var isCollapsed: Boolean = true
        set(value) {
            field = value
            text = formatText(if (value) trimmedText ?: "" else fullText)
        }

    init {
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener {
            if (isCollapsed && trimmedText != fullText) {
                expandClickAction?.invoke()
            }
        }
    }

    fun setHashtagAction(action: (String) -> Unit) {
        hashtagAction = action
    }

    fun setExpandClickAction(action: () -> Unit) {
        expandClickAction = action
    }

    /** A new description; the same one again keeps the text (and a running animation) as it is. */
    fun setOriginalText(original: String) {
        if (trimmedText != null && original == fullText.toString()) return
        fullText = original
        trimmedText = if (original.length > COLLAPSED_MAX_CHARS) {
            original.substring(0, COLLAPSED_MAX_CHARS).trimEnd() + ELLIPSIS
        } else {
            original
        }
        text = formatText(if (isCollapsed) trimmedText ?: "" else fullText)
    }

    /** The text with each "#tag" made a link that hands the tag (without '#') to the hashtag action. */
    fun formatText(source: CharSequence): CharSequence {
        val result = SpannableStringBuilder(source)
        HASHTAG.findAll(source).forEach { match ->
            val tag = match.value.substring(1)
            result.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        hashtagAction?.invoke(tag)
                    }
                },
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return result
    }

    private companion object {
        const val COLLAPSED_MAX_CHARS = 150
        const val ELLIPSIS = "…"
        val HASHTAG = Regex("#[\\p{L}\\p{N}_]+")
    }
}
