// Written from its caller (the upload category selector's screen): the colour it reads.
package theme

import androidx.compose.ui.graphics.Color

object RutubeTheme {
    val colors: RutubeColors = RutubeColors()
}

class RutubeColors(
    val screenBackground: Color = Color(0xFF141414),
)
