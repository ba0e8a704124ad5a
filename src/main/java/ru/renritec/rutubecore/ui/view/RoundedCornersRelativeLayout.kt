/*
 * Clips a RelativeLayout and its children to a rounded rectangle. The radius comes from a styled
 * dimension, 10 dp in pixels by default, and is passed to RoundedOutlineProvider.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import unnamed.Styleables
import unnamed.RoundedOutlineProvider
import unnamed.Dimensions

class RoundedCornersRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0, 0) {
	init {
		context.theme.obtainStyledAttributes(
				attrs,
				Styleables.RoundedCornersRelativeLayout,
				0, 0
		).apply {

			val cornerRadius = getDimension(0, Dimensions.dpToPx(10f))

			recycle()
			outlineProvider = RoundedOutlineProvider(cornerRadius)
			clipToOutline = true
		}
	}
}
