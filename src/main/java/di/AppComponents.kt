package di

import cellstyles.CellStyles
import cellstyles.CellStylesComponent

/**
 * The app's components as the TV feed asks for them (written from the feed adapter's calls): the
 * component it asks for its cell styles is the cell style registry.
 */
object AppComponents {
    fun getComponent(): CellStylesComponent = CellStyles
}
