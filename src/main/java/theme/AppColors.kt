// Written from its callers (the upload form's text editor, the channel settings screen): the colours they read, and the cursor's.
package theme

import androidx.compose.ui.graphics.Color

class AppColors(
    val accent: Color = Color(0xFF00A1E7),
    val textPrimary: Color = Color(0xFFFFFFFF),
    val textSecondary: Color = Color(0xFFB3B3B3),
    val background: Color = Color(0xFF141414),
)

fun appColors(): AppColors = AppColors()

val cursorColor: Color = Color(0xFF00A1E7)
