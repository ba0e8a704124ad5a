package ru.renritec.dranevik.impl.tv

import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME

/**
 * The TV RuPass screens' base (its two screens, Fullscreen and Injected, are left out), opened over the app's start as the
 * main activity opens the phone binding screen: the destination it is opened at survives the activity's recreation (the
 * screens read it when they compose), its Koin scope is the one the screen modules look up while it is shown, and
 * leaving the screen closes it, so the next RuPass screen gets a fresh one.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.dranevik.impl.tv.start"])
class TvBaseRuPassFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun keepsItsDestinationAcrossRecreationAndClosesItsScopeOnLeaving() {
        val koin = GlobalContext.get()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val opened = TvBaseRuPassFragment().apply { openDestinationWithSources(StartDestination.PhoneBindingTvContinuous, null, null, true) }
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, opened, "rupass").commitNow()

        controller.recreate()
        val shown = controller.get().supportFragmentManager.findFragmentByTag("rupass") as TvBaseRuPassFragment
        assertTrue(opened.log.closed)
        assertEquals(StartDestination.PhoneBindingTvContinuous, shown.getStartDestination())
        assertSame(shown.log, koin.getScopeOrNull(SCOPE_UI_NAME))

        controller.get().supportFragmentManager.beginTransaction().remove(shown).commitNow()
        assertTrue(shown.log.closed)
        assertNull(koin.getScopeOrNull(SCOPE_UI_NAME))
        assertSame(TvBaseRuPassFragment().log, koin.getScopeOrNull(SCOPE_UI_NAME))
    }
}
