/*
 * A compound RelativeLayout that inflates its own layout with a subscribe button, a bell button
 * and a progress bar. The progress bar and subscribe button are registered with a ViewSwitcher
 * under the STATE keys, starting on BUTTON, while the bell button stays outside that map. Each
 * button's click is forwarded to its own nullable listener lambda.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlin.jvm.JvmOverloads
import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class PlayerSubscribeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Stores a color resource id, not a resolved color value.
     */
    @ColorRes
    private var selectedTextColor = R.color.white

    @DrawableRes
    private var backgroundDrawable = R.drawable.player_subscribe_button

    private val viewSwitcher: ViewSwitcher<STATE>

    private val progress: ProgressBar
    private val button: Button
    private val bellButton: ImageButton

    private var onSubscribeClickListener: (() -> Unit)? = null
    private var onBellClickListener: (() -> Unit)? = null

    init {
        // Attaching to this view must happen before the findViewById calls below, or they would
        // not find the children.
        LayoutInflater.from(context)
            .inflate(R.layout.player_subscribe_button, this, true)

        button = findViewById(R.id.sbSubscribe)
        bellButton = findViewById(R.id.bellButton)
        progress = findViewById(R.id.sbProgress)
        // The third switcher parameter keeps its default value
        viewSwitcher = ViewSwitcher(
            mapOf(
                STATE.LOADING to progress,
                STATE.BUTTON to button
            ),
            STATE.BUTTON
        )

        // The safe call means a click does nothing while the listener is null.
        button.setOnClickListener { onSubscribeClickListener?.invoke() }
        bellButton.setOnClickListener { onBellClickListener?.invoke() }
    }

    /**
     * Keys of the switcher map, one per child it swaps between.
     */
    protected enum class STATE {
        BUTTON,
        LOADING,
    }

    enum class SubscribableState {
        LOADING,
        SUBSCRIBED,
        UNSUBSCRIBED
    }

    /**
     * The two strings can differ per constant, for example MARKERS carries "markers" as code and
     * "pref" as aeValue.
     */
    enum class SubscriptionType(
        val code: String,
        val aeValue: String,
    ) {
        /** Отсутствие подписки на автора */
        NONE("nothing", "none"),
        /** Подписки на актуалки определённым набором меток */
        MARKERS("markers", "pref"),
        /** Подписка на все документы автора */
        ALL("all", "all")
    }
}
