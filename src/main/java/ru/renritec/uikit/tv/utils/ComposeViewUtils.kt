/*
 * Makes a ComposeView focusable and, when the view gains focus, passes that focus to a
 * FocusRequester that is handed to the given composable content.
 */
package ru.renritec.uikit.tv.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setFocusableContent(content: @Composable (FocusRequester) -> Unit) {
    isFocusable = true
    isFocusableInTouchMode = true

    val focusRequester = FocusRequester()

    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // runCatching swallows the exception requestFocus throws when the requester is not yet
            // attached to any composable node.
            runCatching { focusRequester.requestFocus() }
        }
    }

    setContent {
        content(focusRequester)
    }
}
