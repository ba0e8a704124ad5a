/*
 * Starts the real app through the runner's application, swaps in a debug panel view model whose
 * only page is the feature toggles page over the app's remote config, and hosts the panel fragment
 * in a bare activity. The test opens the page from the list and reads the switch states. It then
 * clicks two rows to flip them and finally clicks reset, checking both the remote config's custom
 * values and the switches after each step. Every semantics read idles the main looper first, so a
 * click's recomposition has happened before the next lookup.
 */
package ru.renritec.common.debugpanel.core.features.toggles

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.common.debugpanel.core.DebugPanelViewModel
import ru.renritec.common.debugpanel.core.R
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureToggle

/**
 * The debug panel's feature toggles page over the started app's remote config: opened from the panel's list it shows
 * each TV toggle with its value, a switch stores an override in the remote config and reset drops the overrides.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.debugpanel.core.features.toggles"])
class FeatureTogglesScreenTest {

    /**
     * Stops the global Koin context the app's start created, so it does not outlive this test.
     */
    @After
    fun tearDown() = stopKoin()

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun togglesPageShowsAndSwitchesTheRemoteConfigToggles() {
        // This is the context the app's start already created; the test adds a module to it
        // instead of starting its own.
        val koin = GlobalContext.get()
        val remoteConfig = koin.get<RemoteConfig>()
        // The app's debug panel module (its TV Router and other pages) stays out; the panel gets the toggles page here.
        koin.loadModules(listOf(module {
            viewModel {
                val router = object : DebugPanelRouter { override fun back() {}; override fun openGalleryComponents() {} }
                // Every TV toggle entry is passed, so the page lists each of them.
                DebugPanelViewModel(router, persistentListOf(DebugPanelFeatureToggles(remoteConfig, FeatureToggle.entries)))
            }
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its compose view exists before the
        // first lookup.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugPanelFragment()).commitNow()
        fun nodes(): List<SemanticsNode> {
            ShadowLooper.idleMainLooper()
            return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        // Runs the click action of the first node whose text equals the given text; the !! fails
        // the test if that node has no click handler.
        fun click(text: String) = nodes().first { it.text() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        // The switch is the row's own toggleable child.
        fun switchOf(toggle: FeatureToggle): ToggleableState? = nodes().first { it.text() == toggle.key }
            .children.single().config[SemanticsProperties.ToggleableState]

        click(activity.getString(R.string.debug_panel_feature_toggles_title))
        val texts = nodes().mapNotNull { it.text() }
        assertTrue(texts.toString(), FeatureToggle.entries.all { it.key in texts } && "Сбросить" in texts)
        // Values before any override: AD_SDK is on and the watermarks toggle is off.
        assertEquals(ToggleableState.On, switchOf(FeatureToggle.AD_SDK))
        assertEquals(ToggleableState.Off, switchOf(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED))

        // A row click flips its toggle, so each ends on the opposite of its start value, and that
        // value is stored as the custom value.
        click(FeatureToggle.AD_SDK.key)
        click(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED.key)
        assertEquals(false, remoteConfig.getCustomFeatureValue(FeatureToggle.AD_SDK))
        assertEquals(true, remoteConfig.getCustomFeatureValue(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED))
        assertEquals(ToggleableState.Off, switchOf(FeatureToggle.AD_SDK))
        assertEquals(ToggleableState.On, switchOf(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED))

        // Reset clears every custom value, and AD_SDK's switch goes back to its value without an
        // override, on.
        click("Сбросить")
        assertNull(remoteConfig.getCustomFeatureValue(FeatureToggle.AD_SDK))
        assertNull(remoteConfig.getCustomFeatureValue(FeatureToggle.ANDROID_TV_AUDIO_WATERMARKS_ENABLED))
        assertEquals(ToggleableState.On, switchOf(FeatureToggle.AD_SDK))
    }
}
