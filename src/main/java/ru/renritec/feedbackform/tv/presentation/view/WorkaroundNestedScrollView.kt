/*
 * Before an arrow-key scroll, the direct children of the single content ViewGroup are checked, and
 * the key is swallowed if any field is awaiting input; a failure in the framework's onSizeChanged
 * is wrapped with the size change and child count and recorded instead of being thrown.
 */
package ru.renritec.feedbackform.tv.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import iy.FocusTarget
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter

/**
 * Не обрабатывает прокрутку стрелками, пока какой-либо TextFieldLayout ожидает ввода,
 * и перехватывает падения внутри onSizeChanged.
 * */
public class WorkaroundNestedScrollView(context: Context, set: AttributeSet?) :
    NestedScrollView(context, set, 0) {

    override fun arrowScroll(direction: Int): Boolean {
        // Only direct children of the first child are checked, so fields nested deeper do not
        // block scrolling.
        return if ((getChildAt(0) as? ViewGroup)?.children.orEmpty().filterIsInstance<FocusTarget>()
                .any { (it as TextFieldLayout).focusRequested }
        ) {
            // Returning true marks the key as handled, so neither a scroll nor a focus move
            // happens.
            true
        } else {
            super.arrowScroll(direction)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (throwable: Throwable) {
            val childrenCount = childCount
            val newMessage =
                "WorkaroundNestedScrollView crash inside onSizeChanged. Width: $oldw -> $w, Height: $oldh -> $h, Child count: $childrenCount"
            // Focus is cleared and the error is recorded rather than rethrown, so the size change
            // does not crash the app.
            clearFocus()
            CrashReporter.record(WorkaroundNestedScrollSizeChangedException(newMessage, throwable))
        }
    }

    public class WorkaroundNestedScrollSizeChangedException(
        details: String,
        cause: Throwable?
    ) : RuntimeException(details, cause)
}
