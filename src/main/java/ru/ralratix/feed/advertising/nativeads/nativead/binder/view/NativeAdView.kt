/*
 * A ConstraintLayout that adds no behaviour, with JvmOverloads constructors for creation from XML
 * or from code.
 */
package ru.ralratix.feed.advertising.nativeads.nativead.binder.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle)
