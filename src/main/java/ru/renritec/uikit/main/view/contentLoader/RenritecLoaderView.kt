/*
 * XML-inflatable view that renders ContentLoader inside AppTheme for the current LoaderState. The
 * loader type comes from a styleable attribute at inflation. Because state is Compose state,
 * assigning it later triggers a recomposition.
 */
package ru.renritec.uikit.main.view.contentLoader

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.j4_2
import unnamed.LoaderState
import loader.LoaderType
import unnamed.AppTheme

class RenritecLoaderView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    /**
     * This shimmered-list default is replaced in init by the type read from the XML attribute.
     */
    var state by mutableStateOf<LoaderState>(
        LoaderState(
            type = LoaderType.SHIMMERED_LIST
        )
    )

    init {
        setViewCompositionStrategy(j4_2.d)
        context.obtainStyledAttributes(
            attrs,
            ru.renritec.uikit.R.styleable.RenritecLoaderView,
        ).run {
            // The attribute value is used as an index into LoaderType.values(). A missing
            // attribute gives 0, the first constant, and a value past the last constant throws.
            val type = LoaderType.values()[getInt(ru.renritec.uikit.R.styleable.RenritecLoaderView_type, DEFAULT_VALUE)]
            // The typed array is recycled right after the read because nothing else needs it.
            recycle()
            state = LoaderState(type = type)
        }
    }

    @Composable
    override fun Content() {
        AppTheme {
            ContentLoader(state = state)
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
