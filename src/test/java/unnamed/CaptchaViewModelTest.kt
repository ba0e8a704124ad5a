package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.SignInOtpInfo

/**
 * The auth SDK captcha screen's view model as GidCaptchaActivity holds it (`by viewModels()`, its state collected
 * in the screen's scope). The activity and the SDK calls that feed it (GidSdkLiteExtensionsKt) are left out of the
 * build, so the test hands it the results those calls' callbacks pass.
 */
@RunWith(RobolectricTestRunner::class)
class CaptchaViewModelTest {

    @Test
    fun theScreenSeesRefreshAndSignInOutcomesAndKeepsTheCaptchaAcrossRecreation() {
        var screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val viewModel = ViewModelProvider(screen.get())[CaptchaViewModel::class.java]
        viewModel.captchaId = "c1"
        screen = screen.recreate()
        val kept = ViewModelProvider(screen.get())[CaptchaViewModel::class.java]
        assertSame(viewModel, kept)
        assertEquals("c1", kept.captchaId)

        val shown = mutableListOf<RequestError>()
        screen.get().lifecycleScope.launch { kept.state.collect { shown += it } }
        fun idle() = ShadowLooper.idleMainLooper()
        idle()

        val refreshed = CaptchaInfo("c2", "aW1n")
        kept.onCaptchaRefreshed(refreshed, null); idle()
        val offline = java.io.IOException("offline")
        kept.onCaptchaRefreshed(null, offline); idle()
        val otp = SignInOtpInfo("sms1", "sid1", 30)
        kept.onSignInResult("+79990000000", otp, null); idle()
        kept.onSignInResult("+79990000000", null, null); idle()

        assertEquals(InitialState, shown[0])
        assertEquals(NoMessagesShown(refreshed), shown[1])
        assertEquals(RequestReturnedError(null, offline), shown[2]) // a refresh error does not mark the code field
        assertEquals(CaptchaSucceed(otp, "+79990000000"), shown[3])
        val failed = shown[4] as RequestReturnedError
        assertEquals("signIn" to "Sign-in request failed", failed.typeOfRequest to failed.error.message)
        assertEquals(5, shown.size)
    }
}
