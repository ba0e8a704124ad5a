// Written from its caller (ItemImageRoundIconServicesView): gui-compose's theme wrapper by theme type, on the plain ThemeProvider like the other written theme pieces.
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable

enum class ThemeType { Colored }

@Composable
fun ComposeTheme(themeType: ThemeType, content: @Composable () -> Unit) = ThemeProvider(content = content)
