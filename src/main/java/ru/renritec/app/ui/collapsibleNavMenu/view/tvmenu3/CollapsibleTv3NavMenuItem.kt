/*
 * A navigation menu row that inflates its layout into itself and shows an icon and title taken
 * from a MainMenuOption. It also reacts to collapse, focus and arrow requests. bind sets the id,
 * text and icon and always leaves the row collapsed. toggle then expands or collapses it by
 * switching focusability and title visibility together. Focus changes, hooked up on attach, resize
 * the title through the overridable onFocused, which subclasses extend.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import coil3.load
import coil3.request.CachePolicy
import coil3.request.NullRequestDataException
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.model.MainMenuOption
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as Crashlytics

open class CollapsibleTv3NavMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int = R.layout.nav_menu_tv3_item
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cnmItemArrow: ImageView by lazy { findViewById<ImageView>(R.id.cnmArrowImg) }
    val cnmItemIcon: ImageView by lazy { findViewById<ImageView>(R.id.cnmItemIcon) }
    val cnmItemTitle: TextView by lazy { findViewById<TextView>(R.id.cnmItemTitle) }

    init {
        inflate(context, layoutId, this)
        // Zero height with weight 1 makes rows share a vertical parent's height equally;
        // subclasses may replace these params.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0,
            1f
        )
    }

    private fun enableFocus(enable: Boolean) {
        isFocusable = enable
    }

    fun bind(item: MainMenuOption) {
        // The profile option keeps the view's existing id instead of taking the option's id.
        if (item != MainMenuOption.PROFILE) {
            id = item.idRes
        }
        // A freshly bound row starts collapsed: it is not focusable and its title is hidden.
        toggle(false)
        val title = context.getString(item.titleRes)
        contentDescription = title
        cnmItemTitle.text = title
        // A zero icon resource means no icon, so nothing is loaded and the current image stays.
        if (item.iconRes == NO_RES_ID) return
        cnmItemIcon.load(item.iconRes) {
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
            listener(
                onSuccess = { _, _ -> },
                onError = { imageRequest, errorResult ->
                    val exceptionMessage = "Coil request failed by link: ${imageRequest.data}"
                    if (errorResult.throwable !is NullRequestDataException) {
                        Crashlytics.recordException(CoilException(exceptionMessage, errorResult.throwable))
                    }
                },
            )
        }
    }

    open fun onFocused(selected: Boolean) {
        val size = if (selected) TITLE_FOCUSED_SIZE else TITLE_DEFAULT_SIZE
        cnmItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach so that focus changes call onFocused, including subclass overrides.
        setOnFocusChangeListener { _, hasFocus -> onFocused(hasFocus) }
    }

    /**
     * Показать концевую стрелку меню.
     *
     * @param visible Признак отображения стрелки.
     */
    fun showArrow(visible: Boolean) = cnmItemArrow.run {
        if (visible) {
            isVisible = true
            val textWidth = cnmItemTitle.paint.measureText(cnmItemTitle.text.toString())
            // Free space is the title view width minus the drawn text width. For example, width
            // 200 and text 120 give 80, so the arrow shifts by -80 + 16 = -64 and ends up next to
            // the text end. With no free space the arrow is not translated.
            val spaceForArrow = cnmItemTitle.width - textWidth
            if (spaceForArrow > 0) {
                translationX = -spaceForArrow + ARROW_START_MARGIN
            } else {
                translationX = 0f
            }
        } else {
            isVisible = false
        }
    }

    /**
     * Переключение состояния пункта между свёрнутым и развёрнутым.
     *
     * @param isExpand Признак развернутого состояния меню.
     */
    fun toggle(isExpand: Boolean) {
        enableFocus(isExpand)
        cnmItemTitle.isVisible = isExpand
    }

    private companion object {
        const val NO_RES_ID = 0

        const val ARROW_START_MARGIN = 16

        const val TITLE_DEFAULT_SIZE = 13F

        const val TITLE_FOCUSED_SIZE = 16F
    }
}
