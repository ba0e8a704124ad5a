/*
 * Cancels a pending Runnable when the view detaches from its window, then stops listening.
 * Attaching does nothing.
 */
package ru.renritec.app.ui.fragment.player

import android.view.View

class PlayerFragmentOnPausePostSafeListener(
	val view: View,
	val runnable: Runnable,
) : View.OnAttachStateChangeListener {

	override fun onViewAttachedToWindow(v: View) {}

	override fun onViewDetachedFromWindow(v: View) {
		view.removeOnAttachStateChangeListener(this)
		v.removeCallbacks(runnable)
	}
}
