package ru.renritec.dranevik.impl.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView

/** Sets the view's content and hands it a focus requester kept across recompositions. */
fun ComposeView.setComposeContent(content: @Composable (FocusRequester) -> Unit) =
    setContent { content(remember { FocusRequester() }) }
