package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.renritec.multiplatform.shared.video.utils.hitsToString

/**
 * A cell's views count (written from its callers: the video cell's holder calls [setup] with the
 * count and whether the feed shows counts; the cell layouts name it as a view).
 */
class HitsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setup(hits: Long, isVisible: Boolean) {
        val text = hitsToString(hits)
        this.text = text
        visibility = if (isVisible && text != null) VISIBLE else GONE
    }
}
