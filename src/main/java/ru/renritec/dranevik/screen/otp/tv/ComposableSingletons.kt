/*
 * Holds two shared composable lambdas: one draws the error icon and the other renders OtpScreen
 * with no arguments.
 */
package ru.renritec.dranevik.screen.otp.tv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.tv.R

object ComposableSingletons {

    // Shared composable lambdas used by the OTP screen
    object OtpScreenKt {
        /**
         * Color.Unspecified skips tinting, so the drawable keeps its own colors; a null
         * contentDescription keeps the icon out of accessibility announcements.
         */
        internal val `lambda$411512927`: @Composable (() -> Unit) = @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }

        val `lambda$208100911`: @Composable (() -> Unit) = @Composable {
            OtpScreen()
        }
    }
}
