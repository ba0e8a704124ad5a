package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Compose's Spacer of a height in dp for the decompiled Java composables (the library's height modifier compiles
 * under a name Java can't call, height-3ABfNKs): verticalSpacer(height, modifier, composer, changed) from Java;
 * a null modifier is the plain Modifier.
 */
@Composable
fun verticalSpacer(height: Float, modifier: Modifier?) {
    Spacer((modifier ?: Modifier).height(height.dp))
}
