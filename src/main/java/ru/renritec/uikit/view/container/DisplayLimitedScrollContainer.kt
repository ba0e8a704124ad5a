package ru.renritec.uikit.view.container

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scroll container that holds a stub view (the stub layout's root). Its callers use it as a
 * plain view (visibility, layout params), so it is a vertical scroll container and nothing more.
 */
open class DisplayLimitedScrollContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
