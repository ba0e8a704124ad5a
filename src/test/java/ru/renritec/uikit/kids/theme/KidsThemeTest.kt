/*
 * Checks which spacing set KidsTheme gives its content by reading LocalSpacing inside the theme
 * under Robolectric screen qualifiers. A 360dp-wide screen gets the small set (screenSide 20dp)
 * and a 411dp-wide one the sw360 set (24dp). A spacing passed in explicitly is used as given.
 */
package ru.renritec.uikit.kids.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.uikit.theme.LocalSpacing
import ru.renritec.uikit.theme.Spacing

/** The kids theme gives its content the small spacing set on screens up to 360dp wide, the sw360 set above; an explicit set wins. */
@RunWith(RobolectricTestRunner::class)
class KidsThemeTest {

    /**
     * Composes one KidsTheme per argument, in order, and records each one's screenSide. A null
     * argument lets the theme choose the set for the screen width.
     */
    private fun screenSides(vararg explicit: Spacing?): List<Dp> {
        val seen = mutableListOf<Dp>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            explicit.forEach { spacing -> KidsTheme(spacing = spacing) { seen += LocalSpacing.current.screenSide } }
        }
        // Running the looper performs the first composition, which fills `seen`.
        ShadowLooper.idleMainLooper()
        return seen
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun smallScreenGetsTheSmallSet() = assertEquals(listOf(20.dp, 4.dp), screenSides(null, Spacing(screenSide = 4.dp)))

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    fun widerScreenGetsTheSw360Set() = assertEquals(listOf(24.dp), screenSides(null))
}
