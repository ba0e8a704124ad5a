/*
 * Declares a coordinator layout that adds nothing to its base class.
 */
package ru.renritec.rutubecore.ui.view.videoextrainfo

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

class VideoExtraInfoLayout(ctx: Context, attrs: AttributeSet) :
    CoordinatorLayout(ctx, attrs) {
}
