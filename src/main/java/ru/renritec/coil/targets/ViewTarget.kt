package ru.renritec.coil.targets

import android.graphics.drawable.Drawable
import android.view.View
import coil3.target.GenericViewTarget

/**
 * Минималистична *View*, на которую Coil кладет загруженную картинку в качестве *background*.
 */
internal class ViewTarget(
    override val view: View,
) : GenericViewTarget<View>() {

    /**
     * Coil reads and writes the image through the view's background, replacing any background
     * already set.
     */
    override var drawable: Drawable?
        get() = view.background
        set(value) {
            view.background = value
        }
}
