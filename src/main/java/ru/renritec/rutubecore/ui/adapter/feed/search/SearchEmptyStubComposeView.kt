/*
 * Wraps the SearchEmptyStub composable in a classic View, so the stub can be placed in XML or
 * view-based layouts.
 */
package ru.renritec.rutubecore.ui.adapter.feed.search

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import ru.renritec.rutubecore.ui.adapter.feed.search.SearchEmptyStub

class SearchEmptyStubComposeView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, DEFAULT_FLAGS) {

    private companion object {
        /**
         * Passed to AbstractComposeView as the default style attribute, so no default style is
         * applied.
         */
        const val DEFAULT_FLAGS = 0
    }

    @Composable
    override fun Content() {
        SearchEmptyStub()
    }
}
