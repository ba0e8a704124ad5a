package ru.renritec.dranevik.screen.otp.main

import androidx.compose.runtime.Composable

// Shared composable lambdas that draw the OTP screen header with its default modifier.
object ComposableSingletons {
    /**
     * All three lambdas draw the same header, so any one of them can be used.
     */
    val headerContent: @Composable () -> Unit = { OtpHeader() }
    val secondHeaderContent: @Composable () -> Unit = { OtpHeader() }
    val thirdHeaderContent: @Composable () -> Unit = { OtpHeader() }
}
