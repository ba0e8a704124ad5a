/*
 * Factory function that wraps each given view in a new CellStyleImplResourceHolder.
 */
package ru.renritec.app.network.style

import android.view.View

internal object ResourceHolderCreator : Function1<View, CellStyleImplResourceHolder> {
    override fun invoke(p1: View): CellStyleImplResourceHolder = CellStyleImplResourceHolder(p1)
}
