/*
 * Renders the references screen in a Robolectric activity against referencesModule and recording
 * routers, then reads the composed texts. It checks that the toolbar title is shown and that the
 * row titles appear in ReferencesActionLink order. It then clicks the FAQ row and checks that
 * exactly that row's URL reached the link router. Koin is started inside the test and stopped
 * after it, so each test gets a fresh global container.
 */
package ru.renritec.rutubecore.ui.fragment.references

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.managers.ClipboardManagerImpl
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/** The references screen opens with its title and the rows its view model (from its Koin module) builds; a row opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class ReferencesScreenTest {

    /**
     * The Robolectric application resolves the expected strings and backs the Android services
     * bound below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Link URLs and the "back" marker go into one list, so the final equality also shows that no
     * back navigation happened.
     */
    private val events = mutableListOf<String>()

    /**
     * startKoin sets a global context, and a second start without a stop throws, so every test
     * must end here.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheLinkRowsAndRoutesTheirClicks() {
        startKoin {
            // referencesModule comes first and the inline module adds the services it is run
            // against; both load into the same global context.
            modules(referencesModule, module {
                // The install id is fixed, so anything derived from it is predictable.
                single<IInstallUUIDProvider> { IInstallUUIDProvider { "install-42" } }
                // The multiplatform ResourcesProvider is spelled out because the imported
                // ResourcesProvider at the bottom of this module is a different type.
                single { PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(context)) }
                single<ru.renritec.core.managers.ClipboardManager> { ClipboardManagerImpl(context) }
                // The openInApp flag is dropped and only the URL is recorded.
                single<LinkRouter> { object : LinkRouter { override fun toLink(url: String, openInApp: Boolean) { events += url } } }
                single<BackRouter> { object : BackRouter { override fun back() { events += "back" } } }
                single { ResourcesProvider.create(context) }
            })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RenritecThemeDayNight { ReferencesScreen() } }
        // Runs pending main-looper work so that the first composition has finished before the
        // semantics tree is read.
        ShadowLooper.idleMainLooper()

        val texts = ComposeSemantics.texts(activity)
        // Passing texts as the message prints everything found when the title is missing.
        assertTrue(texts.toString(), context.getString(R.string.references_toolbar_title) in texts)
        val rowTitles = ReferencesActionLink.values().map { context.getString(it.resId) }
        // filter keeps the screen's order, so equality checks presence, enum order and that each
        // title appears exactly once.
        assertEquals(rowTitles, texts.filter { it in rowTitles })

        // Clicks the node found by the FAQ title text.
        ComposeSemantics.click(activity, context.getString(ReferencesActionLink.FAQ.resId))
        // Lets the click handler and anything it posts run before events is checked.
        ShadowLooper.idleMainLooper()
        // Exactly one entry: the FAQ URL, with no extra link and no "back".
        assertEquals(listOf(ReferencesActionLink.FAQ.url), events)
    }
}
