/*
 * Builds the signed-out settings view model from its Koin module and checks it through its
 * viewState. The view model gets an autoplay manager backed by a local variable, a DEBUG build
 * type, and a theme delegate. It also gets a SelectThemeManagerImpl fed by a local shared flow,
 * and proxy recorders for the logger and routers. The test reads the option labels, acts on the
 * first three options and emits a submenu close event carrying NIGHT. It then checks the variable,
 * the recorded calls and the rebuilt options. Every binding is declared before the view model is
 * resolved.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import java.io.Serializable
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.common.applicationconfig.BuildType
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.mainbottomsheet.manager.SubmenuCloseEvent
import ru.renritec.rutubecore.R
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManagerImpl
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/**
 * The signed-out settings screen's view model (the copy its screen reads `viewState` from), made by its Koin module
 * over the start's graph: it lists autoplay, rewind, theme and (outside production) the debug panel, keeps the
 * autoplay switch and logs it, opens the rewind screen, and shows the theme picked in the submenu.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized"])
class UnauthorizedSettingsViewModelTest {

    /**
     * One list shared by the logger and both routers, so the order of their calls is kept.
     */
    private val calls = mutableListOf<String>()

    /**
     * Records each call as its name plus "(args)" when arguments are present, such as
     * "onAutoplayClick(false)". It returns null, so it only fits methods that return Unit or a
     * nullable object.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += m.name + (args?.joinToString(prefix = "(", postfix = ")") ?: ""); null
    } as T

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun optionsFollowAutoplayAndThemeChoices() {
        val koin = GlobalContext.get()
        koin.loadModules(listOf(unauthorizedSettingsModule))
        // The app's profile, navigation, player-settings and theme modules that bind these are left-out files.
        var autoplay = true
        koin.declare<AutoplayManager>(object : AutoplayManager {
            override val isAutoplayEnabled get() = autoplay
            override fun setAutoOpenNext(auto: Boolean) { autoplay = auto }
        })
        // With DEBUG, the expected option list ends with the debug panel option.
        koin.declare<BuildTypeProvider>(object : BuildTypeProvider { override fun get() = BuildType.DEBUG })
        val theme = object : ThemeModeDelegate { override var themeMode = ThemeMode.DAY; override val isNightMode get() = false }
        koin.declare<ThemeModeDelegate>(theme)
        // One slot of buffer lets tryEmit below succeed even when the collector is not ready to
        // take the value at once; without a buffer, tryEmit to a busy subscriber returns false and
        // the event is lost.
        val submenuResults = MutableSharedFlow<Serializable>(extraBufferCapacity = 1)
        koin.declare<SelectThemeManager>(SelectThemeManagerImpl(koin.get(), theme, submenuResults))
        koin.declare<ProfileEventLogger>(recorder())
        koin.declare<ProfileRouter>(recorder())
        koin.declare<BackRouter>(recorder())
        val viewModel = koin.get<UnauthorizedSettingsViewModel>()
        // Joins each option's Text components with "/", so the theme row reads as its title, "/",
        // then the current mode's label. The cast to ToggleableItem throws for an item that is
        // neither kind.
        fun texts() = viewModel.viewState.value.options.map { item ->
            val components = (item as? SettingsOptionsItem.ClickableItem)?.components ?: (item as SettingsOptionsItem.ToggleableItem).components
            components.filterIsInstance<SettingsOptionsComponent.Text>().joinToString("/") { it.text }
        }

        val app = RuntimeEnvironment.getApplication()
        fun s(id: Int) = app.getString(id)
        // Order is autoplay, rewind, theme (showing the light label for DAY), then the debug
        // panel.
        assertEquals(listOf(s(R.string.profile_autoplay_option_title), s(R.string.profile_rewind_option_title),
            s(R.string.profile_theme_selection_title) + "/" + s(R.string.profile_theme_selection_light), s(R.string.debug_panel_option_title)), texts())
        val options = viewModel.viewState.value.options
        // The switch starts on, because the autoplay variable starts as true.
        assertEquals(true, (options[0] as SettingsOptionsItem.ToggleableItem).isSwitchOn)
        (options[0] as SettingsOptionsItem.ToggleableItem).onCheckedChanged(false)
        (options[1] as SettingsOptionsItem.ClickableItem).onClick()
        (options[2] as SettingsOptionsItem.ClickableItem).onClick()
        // The close event carries the picked mode, and SelectThemeManagerImpl picks it up from
        // this flow.
        submenuResults.tryEmit(SubmenuCloseEvent(ThemeMode.NIGHT))
        // Runs the work posted to the main looper so the view model can apply the new autoplay and
        // theme values before the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(false, autoplay)
        // The theme click adds nothing here: only the autoplay log and the rewind route reached
        // the recorders.
        assertEquals(listOf("onAutoplayClick(false)", "toRewindSettingsScreen"), calls)
        // The theme row now shows the dark label after NIGHT came through the submenu flow.
        assertEquals(s(R.string.profile_theme_selection_title) + "/" + s(R.string.profile_theme_selection_dark), texts()[2])
        // Read fresh from viewState, the switch is now off, matching the variable that
        // setAutoOpenNext wrote.
        assertEquals(false, (viewModel.viewState.value.options[0] as SettingsOptionsItem.ToggleableItem).isSwitchOn)
    }
}
