@file:JvmName("LocalSkipContainerAvailableKt")

package ru.renritec.dranevik.common.skip

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the skip container is available. Has no default value and must be provided explicitly.
 */
val LocalSkipContainerAvailable = compositionLocalOf<Boolean> {
    // Reading this with no provider above it throws IllegalStateException.
    error("No SkipContainerAvailable provided")
}
