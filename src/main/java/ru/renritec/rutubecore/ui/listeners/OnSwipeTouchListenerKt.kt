/*
 * Adds a View extension that installs an OnSwipeTouchListener and forwards each swipe direction to
 * an optional lambda.
 */
package ru.renritec.rutubecore.ui.listeners

import android.view.View

fun View.onSwipe(
    onSwipeTop: (() -> Unit)? = null,
    onSwipeLeft: (() -> Unit)? = null,
    onSwipeRight: (() -> Unit)? = null,
    onSwipeBottom: (() -> Unit)? = null,
) {
    // This replaces any touch listener already set on the view, and a direction passed as null is
    // ignored.
    setOnTouchListener(object: OnSwipeTouchListener(context) {

        override fun onSwipeBottom() {
            onSwipeBottom?.invoke()
        }

        override fun onSwipeLeft() {
            onSwipeLeft?.invoke()
        }

        override fun onSwipeRight() {
            onSwipeRight?.invoke()
        }

        override fun onSwipeTop() {
            onSwipeTop?.invoke()
        }

    })
}
