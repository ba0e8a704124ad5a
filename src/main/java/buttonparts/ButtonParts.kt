package buttonparts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import densityutils.DensityUtils
import mathutils.MathUtils
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType

/**
 * The title of the view-based design-system button (written from AppButton's calls): its text
 * size follows the button size's token, converted as AppButton converts it.
 */
class ButtonTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var size: AppButtonSize = AppButtonSize.L

    /** The text size in pixels. */
    var textSizePx: Int
        get() = textSize.toInt()
        set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())

    fun applySize(size: AppButtonSize) {
        this.size = size
        textSizePx = MathUtils.roundToInt(DensityUtils.dpToPx(ButtonSpecs.forSize(size).metrics.textSize, context))
    }
}

/**
 * The icon slot of the view-based design-system buttons (written from AppButton's and
 * AppButtonIcon's calls): a square of the button size's icon token.
 */
class ButtonIconView(context: Context, defStyleAttr: Int) : FrameLayout(context, null, defStyleAttr) {

    val icon: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        applySize(AppButtonSize.L)
    }

    /** The host of a container content's composable, while one is shown. */
    private var contentHost: ComposeView? = null

    /**
     * Shows the button's icon or the caller's composable in the slot; null empties it. The slot
     * keeps its size either way.
     */
    fun setContent(content: AppButtonOtherContentType?) {
        contentHost?.let { removeView(it) }
        contentHost = null
        when (content) {
            is AppButtonOtherContentType.Icon -> {
                icon.setImageResource(content.iconResId)
                icon.visibility = View.VISIBLE
            }
            is AppButtonOtherContentType.Container -> {
                icon.setImageDrawable(null)
                icon.visibility = View.GONE
                val host = ComposeView(context)
                host.setContent(content.content)
                addView(host, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
                contentHost = host
            }
            null -> {
                icon.setImageDrawable(null)
                icon.visibility = View.GONE
            }
        }
    }

    fun applySize(size: AppButtonSize) {
        val side = MathUtils.roundToInt(DensityUtils.dpToPx(ButtonSpecs.forSize(size).metrics.iconSize, context))
        layoutParams = (layoutParams ?: LayoutParams(side, side)).apply {
            width = side
            height = side
        }
        requestLayout()
    }
}

/**
 * The frame that holds the loader of the icon-only design-system button (written from
 * AppButtonIcon's calls).
 */
class ButtonLoaderContainer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** The loader view the button shows while loading. */
    var loader: View? = null
}
