/*
 * Reads styled XML attributes once, at construction, into immutable fields and passes them to the
 * ProgressIndicator composable. Later attribute changes have no effect, because Content only reads
 * these fields.
 */
package ru.renritec.uikit.main.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.f3_2

import progress.ProgressIndicator

import ru.renritec.uikit.main.R

class ProgressIndicatorComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0) {

    private val color: Color
    private val strokeWidth: Float
    private val strokeCap: Float
    private val durationMillis: Int

    init {
        // Indices 0 to 3 are positions in the styleable array. The defaults are white color,
        // stroke width 20, stroke cap 4 and duration 1000.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicatorComposeView)
        color = Color(
            typedArray.getColor(
                1,
                android.graphics.Color.WHITE
            )
        )
        // Both stroke values are read as integers and then widened to Float, so the composable
        // only ever gets whole numbers.
        strokeWidth = typedArray.getInt(
            2,
            20
        ).toFloat()
        strokeCap = typedArray.getInt(
            3,
            4
        ).toFloat()
        durationMillis = typedArray.getInt(0, 1000)
        // Recycle runs only after every value has been read, since the array must not be used once
        // recycled.
        typedArray.recycle()
        setViewCompositionStrategy(f3_2.d)
    }

    @Composable
    override fun Content() {
        ProgressIndicator(
            color = color,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap,
            durationMillis = durationMillis
        )
    }
}
