package ru.renritec.uikit.tv.keyboard.view

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics

/** The TV keyboard's password row: the show-password key is handed on and turns into the hide-password key. */
@RunWith(RobolectricTestRunner::class)
class PasswordUtilsRowTest {

    @Test
    fun showPasswordKeyIsHandedOnAndTurnsIntoHide() {
        val pressed = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PasswordUtilsRow(onKeyPress = { key, _ -> pressed += key.text }) }
        ShadowLooper.idleMainLooper()

        ComposeSemantics.click(activity, "Показать пароль")
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Показать пароль"), pressed)
        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), "Скрыть пароль" in texts && "Показать пароль" !in texts)
    }
}
