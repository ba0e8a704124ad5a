/*
 * Shows KidsPlayerSettingsDialog in a host that implements HasAndroidInjector. Its injector can be
 * replaced: the test sets one that gives the dialog a KidsPlayerSettingsViewModel over a
 * repository whose state is Error. The injector must be replaced before showNow, since the dialog
 * asks its host for injection once it is shown. After idling, the test finds the Compose root
 * inside the dialog's window and walks the unmerged semantics tree. It expects the default error
 * message among the texts.
 */
package ru.renritec.kidsplayer.settings.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.core.ResourcesProvider
import ru.renritec.kidsplayer.settings.R
import ru.renritec.kidsplayer.settings.data.PlayerSettingsRepository
import ru.renritec.kidsplayer.settings.data.PlayerSettingsScreenRouter
import ru.renritec.kidsplayer.settings.data.PlayerSettingsScreenVideoQuality
import ru.renritec.kidsplayer.settings.domain.KidsPlayerSettingsViewModel

/** The kids player settings sheet, injected through its host as dagger-android does it, shows what its view model loads. */
@RunWith(RobolectricTestRunner::class)
class KidsPlayerSettingsDialogTest {

    class HostActivity : FragmentActivity(), HasAndroidInjector {
        /**
         * The default injector does nothing, so building the activity needs no view model.
         */
        var injector: AndroidInjector<Any> = AndroidInjector { }
        override fun androidInjector(): AndroidInjector<Any> = injector
    }

    /**
     * Depth-first search returning the first view that is a Compose root, or null if none is
     * found.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Pre-order list of a node and all its descendants.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun sheetShowsTheSettingsErrorItsViewModelLoads() {
        val repository = object : PlayerSettingsRepository {
            // Error from the start, so the sheet shows the error text as soon as it is composed.
            override val state = MutableStateFlow<PlayerSettingsRepository.State>(PlayerSettingsRepository.State.Error)
            override fun setAutoplay(autoplay: Boolean) = Unit
            override fun setQuality(quality: PlayerSettingsScreenVideoQuality) = Unit
        }
        val router = object : PlayerSettingsScreenRouter {
            override fun back() = Unit
            override fun openReport() = Unit
        }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Any other injection target would fail this cast with a ClassCastException.
        activity.injector = AndroidInjector { target ->
            (target as KidsPlayerSettingsDialog).viewModel =
                KidsPlayerSettingsViewModel(repository, router, ResourcesProvider.create(activity))
        }

        val sheet = KidsPlayerSettingsDialog()
        // showNow commits synchronously, so the dialog exists before the looper is idled.
        sheet.showNow(activity.supportFragmentManager, "settings")
        ShadowLooper.idleMainLooper()

        // The dialog has its own window, so the search starts from that window's decor view, not
        // the activity's. The unmerged tree keeps each node's own texts.
        val rootNode = root(sheet.requireDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = flatten(rootNode).flatMap(ComposeSemantics::texts)
        val message = activity.getString(R.string.kids_player_settings_error_message_default)
        assertTrue(texts.toString(), message in texts)
    }
}
