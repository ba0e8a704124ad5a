/*
 * Compose-backed view that shows the channel donate button only while it is visible. showButton is
 * read once from XML attributes, and authorId comes from setAuthorId.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.f3_2
import ru.renritec.multiplatform.shared.donatebutton.presentation.DonateButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.multiplatform.shared.donatebutton.presentation.DonateButtonPresentationMode
import ru.renritec.rutubecore.R

internal class DonateButtonView(
    context: Context,
    attributeSet: AttributeSet?,
) : AbstractComposeView(context, attributeSet) {

    private var authorId: Int? = null
    private var showButton = false
    /**
     * Starts from the visibility at construction and then follows onVisibilityChanged. Content
     * recomposes whenever the value flips.
     */
    private val visibilityState = MutableStateFlow(visibility == View.VISIBLE)

    init {
        setViewCompositionStrategy(
            f3_2.d
        )
        attributeSet?.let { attrs ->
            context.obtainStyledAttributes(
                attrs, R.styleable.DonateButtonView, 0, 0
            ).apply {
                // Index 0 of the styleable array, false when the attribute is absent. The typed
                // array is recycled right after.
                showButton = getBoolean(
                    0, false
                )
            }.recycle()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        visibilityState.update {
            // Takes the new visibility of changedView, which may be an ancestor, so hiding a
            // parent also removes the button.
            visibility == View.VISIBLE
        }
    }

    @Composable
    override fun Content() {
        if (visibilityState.collectAsState().value) {
            DonateButton(
                authorId,
                DonateButtonPresentationMode.CHANNEL,
                showButton,
            )
        }
    }

    fun setAuthorId(authorId: Int?) {
        // Plain field, not state, so the new value is picked up at the next composition of
        // Content.
        this.authorId = authorId
    }
}
