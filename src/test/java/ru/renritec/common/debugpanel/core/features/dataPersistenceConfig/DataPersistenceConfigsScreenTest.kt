package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import ru.renritec.multiplatform.shared.featuretoggle.main.DataPersistenceConfig

/**
 * The debug panel's data persistence configs page over the started app's remote config: opened from the panel's list
 * it shows each Int config with its value, a number typed into a row stores an override and reset drops the overrides.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.debugpanel.core.features.dataPersistenceConfig"])
class DataPersistenceConfigsScreenTest {

    @After
    fun tearDown() = stopKoin()

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun configsPageShowsAndStoresTheRemoteConfigValues() {
        val koin = GlobalContext.get()
        val remoteConfig = koin.get<RemoteConfig>()
        val days = DataPersistenceConfig.MY_DOWNLOADS_PERSISTENCE_DAYS
        // The app's debug panel module (its TV Router and other pages) stays out; the panel gets the configs page here.
        koin.loadModules(listOf(module {
            viewModel {
                val router = object : DebugPanelRouter { override fun back() {}; override fun openGalleryComponents() {} }
                DebugPanelViewModel(router, persistentListOf(DebugPanelDataPersistenceConfigs(remoteConfig, DataPersistenceConfig.entries)))
            }
        }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DebugPanelFragment()).commitNow()
        fun nodes(merging: Boolean = true): List<SemanticsNode> {
            ShadowLooper.idleMainLooper()
            return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merging)
        }
        fun click(text: String) = nodes().first { it.text() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        // One text field a config, in the list's order.
        fun fields() = nodes(merging = false).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        fun valueOf(field: SemanticsNode) = field.config[SemanticsProperties.EditableText].text

        click(activity.getString(R.string.debug_panel_data_persistence_configs_title))
        val texts = nodes(merging = false).mapNotNull { it.text() }
        assertTrue(texts.toString(), DataPersistenceConfig.entries.all { it.key in texts } && "Сбросить" in texts)
        assertEquals(DataPersistenceConfig.entries.map { remoteConfig.getFeatureValue(it).toString() }, fields().map(::valueOf))

        fields().first().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("7"))
        assertEquals(7, remoteConfig.getCustomFeatureValue(days))
        assertEquals("7", valueOf(fields().first()))

        click("Сбросить")
        assertNull(remoteConfig.getCustomFeatureValue(days))
        assertEquals(remoteConfig.getFeatureValue(days).toString(), valueOf(fields().first()))
    }
}
