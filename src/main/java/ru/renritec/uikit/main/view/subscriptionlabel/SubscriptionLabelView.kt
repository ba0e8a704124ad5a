/*
 * Reads padding attributes in pixels, converts them to whole dp using the system display density,
 * and passes them as Dp values to d.
 */
package ru.renritec.uikit.main.view.subscriptionlabel

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.unit.dp
import androidx.work.impl.d

import ru.renritec.uikit.main.R

class SubscriptionLabelView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Horizontal padding of the label in DP units, without a fraction part.
     */
    var horizontalPadding: Float = 0f
        private set

    /**
     * Vertical padding of the label in DP units, without a fraction part.
     */
    var verticalPadding: Float = 0f
        private set

    init {
        setViewCompositionStrategy(f3_2.d)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptionLabelView)
        // getDimension returns pixels, and the 6 dp default is converted to pixels first so both
        // paths divide back the same way. Example at density 2.0: an attribute of 7.5dp gives
        // 15px, 15 / 2.0 = 7.5, toInt gives 7, stored as 7f.
        horizontalPadding =
            (typedArray.getDimension(1, 6 * Resources.getSystem().displayMetrics.density) /
                    Resources.getSystem().displayMetrics.density).toInt().toFloat()
        // The default here is 0 dp, so a missing attribute gives 0f.
        verticalPadding =
            (typedArray.getDimension(0, 0 * Resources.getSystem().displayMetrics.density) /
                    Resources.getSystem().displayMetrics.density).toInt().toFloat()
        typedArray.recycle()
    }

    /**
     * The stored whole-dp floats are turned into Dp only here, when Content runs.
     */
    @Composable
    override fun Content() =
        d(
            horizontalPadding = horizontalPadding.dp,
            verticalPadding = verticalPadding.dp
        )
}
