package elements

import androidx.compose.ui.graphics.painter.Painter

/**
 * Left element of a list item (image, vector primary, vector fade); each kind tells the badge it
 * draws over its icon.
 */
abstract class LeftElement {
    abstract fun getBadgePainter(): Painter?
}
