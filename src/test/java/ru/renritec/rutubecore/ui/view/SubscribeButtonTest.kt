/*
 * Builds a SubscribeButton in a plain activity and drives it through updateState. With the second
 * argument false it shows the subscribe text with PRIMARY style, with the bell hidden, and clicks
 * on the inner button reach the subscribe listener. With the second argument true it shows the
 * subscribed text with SECONDARY style and is selected, and the bell is visible and reaches its
 * own listener. The first argument stays false throughout.
 */
package ru.renritec.rutubecore.ui.view

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.rutubecore.R
import unnamed.NoArgAction

@RunWith(RobolectricTestRunner::class)
class SubscribeButtonTest {

    @Test
    fun attachedButtonShowsTheSubscriptionStateAndPassesClicksOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SubscribeButton(activity)
        var subscribeClicks = 0
        var bellClicks = 0
        // Listeners are set before the view is attached; clicks later reach them through the inner
        // views.
        view.setOnSubscribeClickListener(NoArgAction { subscribeClicks++ })
        view.setOnBellClickListener(NoArgAction { bellClicks++ })
        activity.setContentView(view)
        // The button stays hidden until a state has been given.
        assertEquals(View.GONE, view.button.visibility)

        view.updateState(false, false)
        assertEquals(View.VISIBLE, view.button.visibility)
        assertEquals(activity.getString(R.string.channel_subscribe), view.button.currentModel.text)
        assertEquals(AppButtonStyle.PRIMARY, view.button.currentModel.variant)
        assertEquals(View.GONE, view.bellButton.visibility)
        // The click is made on the inner view, button.button, which is the one that forwards to
        // the subscribe listener.
        view.button.button.performClick()
        assertEquals(1, subscribeClicks)

        // Only the second argument changes, so every difference below comes from it.
        view.updateState(false, true)
        assertEquals(activity.getString(R.string.channel_subscribed), view.button.currentModel.text)
        assertEquals(AppButtonStyle.SECONDARY, view.button.currentModel.variant)
        assertTrue(view.button.isSelected)
        assertEquals(View.VISIBLE, view.bellButton.visibility)
        // The bell's inner view forwards to the bell listener only; subscribeClicks is not
        // rechecked.
        view.bellButton.button.performClick()
        assertEquals(1, bellClicks)
    }
}
