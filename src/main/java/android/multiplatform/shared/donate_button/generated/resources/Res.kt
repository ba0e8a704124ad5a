@file:OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)

package android.multiplatform.shared.donate_button.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The resource accessors that the Compose resources Gradle plugin generates for this module (the files under
 * composeResources/android.multiplatform.shared.donate_button.generated.resources/).
 */
internal object Res {
    /**
     * Reads the bytes of the resource file at [path], relative to this module's composeResources folder.
     */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes(MD + path)

    object drawable

    object string
}

internal const val MD: String = "composeResources/android.multiplatform.shared.donate_button.generated.resources/"
