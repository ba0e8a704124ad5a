package ru.renritec.dranevik.navigation.router

import androidx.activity.ComponentActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen's router is kept by its view model store: a recreated activity gets the same router, another screen its own. */
@RunWith(RobolectricTestRunner::class)
class RouterProviderTest {

    class ScreenRouter : BaseRouter()

    @Test
    fun theRouterOutlivesRecreation() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val router = RouterProvider(controller.get()).get(ScreenRouter::class.java)

        controller.recreate()
        assertSame(router, RouterProvider(controller.get()).get(ScreenRouter::class.java))

        val other = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertNotSame(router, RouterProvider(other).get(ScreenRouter::class.java))
    }
}
