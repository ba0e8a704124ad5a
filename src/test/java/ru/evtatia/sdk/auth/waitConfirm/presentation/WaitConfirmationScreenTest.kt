package ru.evtatia.sdk.auth.waitConfirm.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.threeten.bp.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.views.components.hideSheet

/**
 * The auth SDK's wait-for-confirmation sheet as the login and confirm controllers show it (their sheet state, and a
 * dismiss that hides the sheet and then clears its data; the sheet's view model wrapper is out): it shows the wait
 * text, its OK closes it, and it closes itself when the confirmation's estimated time comes.
 */
@OptIn(ExperimentalMaterial3Api::class)
// Its own sandbox: its sheet animates on Compose's frame clock, which a test that ends with a frame pending leaves
// stopped for the rest of a shared sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.evtatia.sdk.auth.waitConfirm.presentation"])
class WaitConfirmationScreenTest {

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private class Shown(val activity: ComponentActivity, val dismisses: () -> Int, val isShown: () -> Boolean)

    private fun show(estimation: OffsetDateTime): Shown {
        var dismisses = 0
        var data by mutableStateOf<WaitConfirmationUiState.Content?>(WaitConfirmationUiState.Content(estimation))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeProvider {
                val sheet = rememberModalBottomSheetState()
                val scope = rememberCoroutineScope()
                data?.let { WaitConfirmationScreen(it, sheet) { dismisses++; hideSheet(sheet, scope) { data = null } } }
            }
        }
        idle(1000)
        return Shown(activity, { dismisses }, { data != null })
    }

    private fun sheetTexts(): List<Pair<String, SemanticsNode>> =
        rootOf(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { n -> n.text()?.let { it to n } }

    @Test
    fun sheetShowsTheWaitAndOkClosesIt() {
        val shown = show(OffsetDateTime.now().plusMinutes(5))
        val res = shown.activity.resources
        val texts = sheetTexts().map { it.first }
        listOf(R.string.auth_wait_confirmation_title, R.string.auth_wait_confirmation_content, R.string.auth_wait_confirmation_ok)
            .forEach { assertTrue(texts.toString(), res.getString(it) in texts) }

        sheetTexts().first { it.first == res.getString(R.string.auth_wait_confirmation_ok) }.second
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(1000)
        assertEquals(1, shown.dismisses())
        assertFalse(shown.isShown())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sheetClosesItselfWhenTheEstimatedTimeComes() {
        // The estimate is on the wall clock, the countdown on the test's clock: the margins cover the setup's real time.
        val shown = show(OffsetDateTime.now().plusMinutes(2))
        idle(30_000)
        assertEquals(0, shown.dismisses())
        assertTrue(shown.isShown())
        idle(100_000)
        assertEquals(1, shown.dismisses())
        assertFalse(shown.isShown())
    }
}
