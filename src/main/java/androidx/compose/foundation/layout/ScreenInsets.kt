// Written from its callers (part evqr, session 56): the obfuscated modifier the auth screens put on their Scaffold: keeps the screen clear of the system bars.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.A(): Modifier = systemBarsPadding()
