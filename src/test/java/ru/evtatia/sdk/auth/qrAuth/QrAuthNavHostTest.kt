/*
 * Drives QrAuthNavHost without a Compose test rule. It finds the Compose root by walking the
 * activity's view tree, reads merged semantics nodes for their text, and calls their OnClick
 * actions directly. After each step it runs the main looper for 2 s of looper time so view-model
 * coroutines and navigation can settle. The interactor records each loadInfo and accept call in
 * calls, which lets each test check what reached it. open builds the activity, sets the content,
 * and checks the info screen before handing the activity to the test.
 */
package ru.evtatia.sdk.auth.qrAuth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.qrAuth.failure.impl.QrAuthFailureViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractor
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoViewModelFactory
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavHost
import ru.evtatia.sdk.auth.qrAuth.success.impl.QrAuthSuccessViewModelFactory
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.auth.Config as AuthConfig

/**
 * The QR sign-in approval as QrAuthNavHost runs it (no file holds its host activity, so the NavHost is set into a
 * plain activity): the info screen loads the process's device info and shows it; approving goes on to the success
 * screen, whose OK ends the host with RESULT_OK; denying goes to the failure screen as cancelled, whose rescan ends the
 * host with the code 200 that asks for the scanner again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.evtatia.sdk.auth.qrAuth"])
class QrAuthNavHostTest {

    /**
     * Depth-first search for the first view that implements RootForTest; it returns null when
     * there is none, and nodes() then fails on !!.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Runs every main-looper task due within the next 2000 ms of Robolectric's clock, including
     * delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

    /**
     * With merging on, a button's child text is merged into the clickable node, so one node
     * carries both the text and OnClick, which click relies on.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Joins several text entries with ", ", the joinToString default; null when the node has no
     * text.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * Needs an exact text match on a clickable node; it throws NoSuchElementException when no such
     * node exists, and fails on !! if the action is null.
     */
    private fun click(activity: Activity, text: String) =
        nodes(activity).first { it.text() == text && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    private val calls = mutableListOf<String>()

    private fun open(): Activity {
        val interactor = object : QrAuthInfoInteractor {
            // Always reports the device "Pixel 7" and records the process id it was asked for.
            override suspend fun loadInfo(processId: String): QrAuthInfo.Action =
                QrAuthInfo.Action.LoadInfoSuccess("Pixel 7").also { calls += "info $processId" }
            override suspend fun accept(processId: String): QrAuthInfo.Action =
                QrAuthInfo.Action.AcceptSuccess.also { calls += "accept $processId" }
        }
        val component = object : QrAuthActivityComponent {
            override val qrAuthInfoViewModelFactory = QrAuthInfoViewModelFactory(interactor)
            override val qrAuthFailureViewModelFactory = QrAuthFailureViewModelFactory()
            override val qrAuthSuccessViewModelFactory = QrAuthSuccessViewModelFactory()
        }
        val config = AuthConfig(AuthConfig.Origin.WALLET, "client", AuthConfig.ProcessType.LOGIN, AuthConfig.ProductType.DEFAULT, "host")
        // setup() takes the activity through create, start, resume and visible, so the content
        // goes into a shown window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ThemeProvider { QrAuthNavHost(component, config, "process-1", ResourceMapper(activity)) } }
        idle()
        // The info screen loads its data once, for the process id given to the NavHost.
        assertEquals(listOf("info process-1"), calls)
        val texts = nodes(activity).mapNotNull { it.text() }
        // The subtitle is the formatted resource with the device name filled in. The full text
        // list is the failure message.
        assertTrue(texts.toString(), activity.getString(R.string.auth_qr_info_subtitle, "Pixel 7") in texts)
        return activity
    }

    @Test
    fun approvingShowsSuccessAndOkEndsTheHostWithOk() {
        val activity = open()
        click(activity, activity.getString(R.string.auth_qr_info_accept))
        idle()

        // Approving sends exactly one accept for the same process.
        assertEquals(listOf("info process-1", "accept process-1"), calls)
        assertTrue(nodes(activity).any { it.text() == activity.getString(R.string.auth_qr_success_title) })
        click(activity, activity.getString(R.string.auth_qr_success_ok))
        idle()

        assertTrue(activity.isFinishing)
        // The host ends with the platform's RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun denyingShowsTheCancelledFailureAndRescanAsksForTheScanner() {
        val activity = open()
        click(activity, activity.getString(R.string.auth_qr_info_deny))
        idle()

        // Denying never calls accept.
        assertEquals(listOf("info process-1"), calls)
        val texts = nodes(activity).mapNotNull { it.text() }
        assertTrue(texts.toString(), activity.getString(R.string.auth_qr_failure_title_canceled) in texts)
        click(activity, activity.getString(R.string.auth_qr_failure_rescan))
        idle()

        assertTrue(activity.isFinishing)
        // 200 is the result code the host ends with after rescan.
        assertEquals(200, shadowOf(activity).resultCode)
    }
}
