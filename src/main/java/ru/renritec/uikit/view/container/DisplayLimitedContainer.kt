package ru.renritec.uikit.view.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container that holds a screen's stub (fragment_own, the tabs screen's error stub). Its
 * callers use it as a plain view (found by id, shown and hidden), so it is a frame and nothing more.
 */
open class DisplayLimitedContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
