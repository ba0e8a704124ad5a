package ru.renritec.app.launch.complaint

import android.content.Context
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.feedbackform.common.domain.reasons.getSocialReasons
import ru.renritec.feedbackform.tv.databinding.FragmentReportBinding
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV Router opens the complaint form about a video: it shows the video's link and the reasons, send posts the report to the host, and the success screen follows. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.complaint"])
class TvComplaintFromRouterTest {

    private val asked = CopyOnWriteArrayList<String>()

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply {
            val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, "secret".toCharArray()) } }
            init(KeyManagerFactory.getInstance("SunX509").apply { init(store, "secret".toCharArray()) }.keyManagers, null, null)
        })
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI + " " + exchange.requestBody.readBytes().decodeToString()
            // The captcha's server time (the report carries a token made from it); every other answer is empty.
            val body = (if (exchange.requestURI.path == "/multipass/api/v3/accounts/timestamp") """{"datetime":"2026-01-02T03:04:05"}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    companion object {
        // The complaint API is asked over HTTPS: the local host has a certificate for 127.0.0.1, which the JVM trusts from
        // before the app's start (its network clients take the trusted certificates as they are made).
        private val keys = File.createTempFile("localhost", ".p12")

        @JvmStatic
        @BeforeClass
        fun trustTheLocalHost() {
            keys.delete()
            ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "local", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.path, "-storepass", "secret", "-keypass", "secret").start().waitFor()
            System.setProperty("javax.net.ssl.trustStore", keys.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "secret")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }

        @JvmStatic
        @AfterClass
        fun forgetTheLocalHost() {
            listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach(System::clearProperty)
            keys.delete()
        }
    }

    @Test
    fun routerOpensComplaintFormThatPostsTheReport() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "https://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        GlobalContext.get().get<Router>().toComplaint("aa11", "video", false)
        repeat(10) { ShadowLooper.idleMainLooper() }

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val form = all(activity.supportFragmentManager.fragments).filterIsInstance<ReportFormFragment>().firstOrNull()
        assertNotNull(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), form)
        val binding = FragmentReportBinding.bind(form!!.requireView())
        // The form shows the video's link and one choice a social reason; send waits for the fields.
        assertEquals("https://renritec.ru/video/aa11/", binding.linkField.text.toString())
        assertEquals(getSocialReasons().size, binding.reasonGroup.childCount)
        assertTrue(!binding.submitBtn.isEnabled)

        binding.nameField.setText("Ivan Petrov")
        binding.emailField.setText("ivan@example.org")
        binding.messageField.setText("Sells forbidden goods")
        (binding.reasonGroup.getChildAt(0) as RadioButton).isChecked = true
        repeat(10) { ShadowLooper.idleMainLooper() }
        assertTrue(binding.submitBtn.isEnabled)
        binding.submitBtn.performClick()
        repeat(300) { if (asked.none { it.startsWith("POST ") }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        // The report goes to the host's complaint form with the video's link, the reason and the sender (send enabled
        // again means the send ended without it).
        val post = asked.firstOrNull { it.startsWith("POST ") }
        assertNotNull("$asked, send enabled: ${binding.submitBtn.isEnabled}", post)
        assertTrue(post, post!!.startsWith("POST /api/forms/complain "))
        assertTrue(post, "https://renritec.ru/video/aa11/" in post && "ivan@example.org" in post && getSocialReasons()[0].reasonCategory in post)
        // It carries the captcha token made from the host's time, asked first.
        assertTrue(post, Regex("\"captcha\":\"kc[0-9a-f]{64}\"").containsMatchIn(post))
        assertTrue(asked.toString(), asked.indexOfFirst { it.startsWith("GET /multipass/api/v3/accounts/timestamp") } in 0 until asked.indexOf(post))
        // The host took it: the success screen takes the form's place.
        repeat(100) { if (all(activity.supportFragmentManager.fragments).none { it is ReportSuccessFragment }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertTrue(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(),
            all(activity.supportFragmentManager.fragments).any { it is ReportSuccessFragment })
    }
}
