package ru.renritec.oauth.ui

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Resources
import net.openid.appauth.AuthorizationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.oauth.R
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

/** The login screen's view model runs the OAuth manager's login: it asks for the browser with the authorization request, falls back to the web view without a browser, and shows a refused login. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    // The manager is bound by the Dagger module (RtDaggerModule.provideOAuthManager); built here the way it builds it.
    // The build's client_id string is left empty (the registered id is withheld); the manager reads it through this context.
    private val context = object : ContextWrapper(app) {
        private val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.client_id) "test-client" else app.resources.getString(id)
        }
        override fun getResources(): Resources = res
    }

    private fun viewModel() = AuthViewModelFactory(OAuthManager(context, false, DeviceIdInterceptor({ "install-1" }, null)), app)
        .create(AuthViewModel::class.java)

    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.browser"; signatures = arrayOf(Signature("00")) })
        val browser = ComponentName("com.browser", "com.browser.Main")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    @Test
    fun loginAsksTheBrowserForTheAuthorizationRequestAndShowsARefusal() {
        installBrowser()
        val vm = viewModel()
        assertEquals(ActionStateInner.AS_LOGIN_NONE, vm.actionObservable.value!!.innerState)
        vm.login()
        ShadowLooper.idleMainLooper()

        val request = vm.activityObservable.value!!
        assertEquals(5432, request.rc)
        assertEquals(false, request.isLogout)
        // AppAuth's management activity carries the browser's intent under "authIntent".
        val browserIntent = request.intent!!.getParcelableExtra<Intent>("authIntent")!!
        assertEquals("com.browser", browserIntent.`package`)
        val page = browserIntent.data!!
        assertTrue(page.toString(), page.toString().startsWith("https://auth.example/oauth2/authorize/"))
        assertEquals("test-client", page.getQueryParameter("client_id"))
        assertEquals(ActionStateInner.AS_LOGIN_IN_PROCESS, vm.actionObservable.value!!.innerState)

        // The browser returns the server's refusal to the activity, which hands it on.
        vm.notifyActivityResponse(AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent(), 5432)
        ShadowLooper.idleMainLooper()
        assertEquals(ActionStateInner.AS_LOGIN_FAILED, vm.actionObservable.value!!.innerState)
        assertFalse(vm.progressObservable.value!!.spinner == true)
    }

    @Test
    fun withoutABrowserTheLoginTurnsToTheWebViewFallback() {
        val vm = viewModel()
        vm.login()
        ShadowLooper.idleMainLooper()
        assertEquals(ActionStateInner.AS_LOGIN_TRYING_ALTER_WAY_WEBVIEW, vm.actionObservable.value!!.innerState)
    }
}
