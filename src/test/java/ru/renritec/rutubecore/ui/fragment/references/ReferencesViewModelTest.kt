/*
 * Resolves ReferencesViewModel from referencesModule and drives its rows directly, with no UI. It
 * checks that the rows' titles match ReferencesActionLink in order and that the first row routes
 * the FAQ URL. The last row is expected to put the install id on the Android clipboard and emit
 * one General popup without routing any link. The popup manager is held as a field so the test can
 * observe the same instance the module hands out.
 */
package ru.renritec.rutubecore.ui.fragment.references

import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.managers.ClipboardManagerImpl
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** The references list from its Koin module: one row a link in order; a link row opens its page, the device-id row copies the install id and confirms. */
@RunWith(RobolectricTestRunner::class)
class ReferencesViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val links = mutableListOf<String>()
    /**
     * A single shared instance, bound by single { popups } below, so observe() sees what the view
     * model emits.
     */
    private val popups = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(context))

    @After
    fun tearDown() = stopKoin()

    @Test
    fun linkRowsOpenTheirPagesAndTheDeviceIdRowCopiesTheInstallId() {
        startKoin {
            modules(referencesModule, module {
                single<IInstallUUIDProvider> { IInstallUUIDProvider { "install-42" } }
                single { popups }
                single<ru.renritec.core.managers.ClipboardManager> { ClipboardManagerImpl(context) }
                single<LinkRouter> { object : LinkRouter { override fun toLink(url: String, openInApp: Boolean) { links += url } } }
                // Back navigation is not exercised here.
                single<BackRouter> { object : BackRouter { override fun back() = Unit } }
                single { ResourcesProvider.create(context) }
            })
        }
        // Every row must be a ClickableItem, otherwise the cast throws; viewState is read
        // synchronously, right after resolution.
        val rows = GlobalContext.get().get<ReferencesViewModel>().viewState.value.map { it as SettingsOptionsItem.ClickableItem }
        // The first component of each row is its title text, and the titles must equal the enum's
        // strings in the enum's order.
        assertEquals(ReferencesActionLink.values().map { context.getString(it.resId) },
            rows.map { (it.components[0] as SettingsOptionsComponent.Text).text })

        // The first row corresponds to the FAQ entry, as the next assertion requires.
        rows.first().onClick()
        assertEquals(listOf(ReferencesActionLink.FAQ.url), links)

        val shown = mutableListOf<PopupNotification>()
        // Unconfined runs the launched collector eagerly, so it is already subscribed when the
        // click below fires.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { popups.observe().collect { shown += it } }
        rows.last().onClick()
        // The collector is cancelled before shown is read, so the popup has to have reached it
        // during onClick itself.
        scope.cancel()
        // ClipboardManagerImpl writes to the Android system clipboard, which Robolectric keeps; !!
        // fails the test if nothing was copied.
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is the id returned by the provider bound at 111.
        assertEquals("install-42", clip.getItemAt(0).text)
        // single() demands exactly one popup, and it must be General with the copy-confirmation
        // string.
        assertEquals(context.getString(R.string.references_copy_device_id_snackbar_text),
            (shown.single() as PopupNotification.General).message)
        // Still one link, so the device-id row copied instead of routing.
        assertEquals(1, links.size)
    }
}
