package theme

import androidx.compose.ui.graphics.Color

/**
 * The Compose theme holder its callers read as `AppTheme.colors.*` (no file held it): plain
 * placeholder colours, light text on dark surfaces.
 */
object AppTheme {
    val colors: AppThemeColors = AppThemeColors()
}

class AppThemeColors(
    val primary: Color = Color(0xFFFFFFFF),
    val secondary: Color = Color(0xFFB3B3B3),
    val divider: Color = Color(0xFF3D3D3D),
    val bWhite: Color = Color(0xFFFFFFFF),
    val element: Color = Color(0xFF2B2B2B),
)
