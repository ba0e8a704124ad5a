/*
 * Keeps one reusable composable lambda that renders the QR route for fullscreen QR sign-in with a
 * do-nothing router.
 */
package ru.renritec.dranevik.screen.qr.tv

import androidx.compose.runtime.Composable
import ru.renritec.dranevik.api.StartDestination

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsQrScreen {
    val lambda_1: @Composable () -> Unit = { QrScreenRoute(EmptyQrDestinationRouter,
        null, null, StartDestination.SignInByQrFullscreen)
    }
}
