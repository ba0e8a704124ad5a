/*
 * Overrides focus search to link the advert disable button with the Yandex instream mute, feedback
 * and skip views in chosen directions. Each link falls back to the default search when its target
 * view is absent.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ru.renritec.app.R
import com.yandex.mobile.ads.R as YandexR

/**
 * Вью, контейнер для компонентов с фокусировкой
 */
class PlayerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun focusSearch(focused: View?, direction: Int): View? {
        return when {
            // Moving left from the disable button lands on mute, found only within this
            // container's subtree.
            focused?.id == R.id.advertDisableButton && direction == FOCUS_LEFT -> {
                findViewById<View>(YandexR.id.instream_mute) ?: super.focusSearch(focused, direction)
            }
            // Moving down from feedback leads to the disable button.
            focused?.id == YandexR.id.feedback && direction == FOCUS_DOWN -> {
                findViewById<View>(R.id.advertDisableButton) ?: super.focusSearch(focused, direction)
            }
            focused?.id == YandexR.id.instream_mute && direction == FOCUS_DOWN -> {
                findViewById<View>(R.id.advertDisableButton) ?: super.focusSearch(focused, direction)
            }
            // Up or right from skip also reaches the disable button; a null focused view matches
            // no branch.
            focused?.id == YandexR.id.instream_skip && (direction == FOCUS_UP || direction == FOCUS_RIGHT) -> {
                findViewById<View>(R.id.advertDisableButton) ?: super.focusSearch(focused, direction)
            }
            else -> super.focusSearch(focused, direction)
        }
    }
}
