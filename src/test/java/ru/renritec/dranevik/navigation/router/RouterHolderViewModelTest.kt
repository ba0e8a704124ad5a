package ru.renritec.dranevik.navigation.router

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A screen router as the auth screens declare theirs: a BaseRouter with a no-argument constructor. */
class ProfileStepRouter : BaseRouter() {
    val opened = mutableListOf<String>()
    fun open(step: String) = executeNavCommand { opened += step }
}

/**
 * The routers RouterProvider hands a screen live in its RouterHolderViewModel: the activity's recreation keeps the
 * same router, and a command sent while no screen observes it reaches the recreated screen.
 */
@RunWith(RobolectricTestRunner::class)
class RouterHolderViewModelTest {

    @Test
    fun routerOutlivesRecreationAndDeliversItsPendingCommand() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val first = RouterProvider(controller.get()).get(ProfileStepRouter::class.java)
        assertSame(first, RouterProvider(controller.get()).get(ProfileStepRouter::class.java))

        first.open("email")
        controller.recreate()
        val activity = controller.get()
        val router = RouterProvider(activity).get(ProfileStepRouter::class.java)
        assertSame(first, router)

        router.observe(activity, NavRouterCommands(NavHostController(activity)))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("email"), router.opened)
    }
}
