/*
 * Gives a FrameLayout the same rounded clipping: a styled corner radius, 10 dp by default, is
 * passed to a RoundedOutlineProvider.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.Styleables
import unnamed.RoundedOutlineProvider
import unnamed.Dimensions

class RoundedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
	init {
		// Clipping can be switched on first, because setting the provider afterwards rebuilds the
		// outline used for clipping.
		clipToOutline = true

		context.theme.obtainStyledAttributes(
				attrs,
				Styleables.RoundedFrameLayout,
				0, 0
		).apply {

			val cornerRadius = getDimension(0, Dimensions.dpToPx(10f))

			outlineProvider = RoundedOutlineProvider(cornerRadius)

			recycle()
		}

	}
}
