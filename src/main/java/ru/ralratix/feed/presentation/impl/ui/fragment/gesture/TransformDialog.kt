/*
 * A Dialog whose onTouchEvent always returns false, so the base Dialog handling of those touches
 * never runs.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment.gesture

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent

class TransformDialog(context: Context, theme: Int) : Dialog(context, theme) {
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
