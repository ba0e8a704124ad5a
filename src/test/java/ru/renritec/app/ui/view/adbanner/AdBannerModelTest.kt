/*
 * Builds one communication Element with two pictures and three actions, maps it with
 * toAdBannerState and checks each field of the banner state.
 */
package ru.renritec.app.ui.view.adbanner

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.Picture
import unnamed.AccessibilityRole
import unnamed.ScreenType3

/**
 * The search screens' ad banner from the communication element: the Android TV picture before the
 * TV one, the disclaimer, age and cross button, and only link and cancel actions, their titles cut.
 */
class AdBannerModelTest {

    @Test
    fun bannerStateTakesTheTvPictureAndTheLinkAndCancelActions() {
        val element = Element(
            elementId = 7,
            title = "Title",
            disclaimer = "Legal",
            crossButton = true,
            advertisingInfo = "",
            ageRestriction = 16,
            pictures = arrayListOf(
                Picture(ScreenType3.TV, "https://tv.example/pic.png"),
                Picture(ScreenType3.ANDROID_TV, "https://atv.example/pic.png"),
            ),
            actions = listOf(
                Action(1, AccessibilityRole.ExternalLink, title = "External", sortOrder = 0),
                Action(2, AccessibilityRole.InternalLink, title = "A title longer than twenty-five", sortOrder = 1),
                Action(3, AccessibilityRole.CancelButton, title = "Close this banner", sortOrder = 2),
            ),
        )

        val state = element.toAdBannerState()

        // The Android TV picture wins even though it is listed after the TV one.
        assertEquals("https://atv.example/pic.png", state.url)
        assertEquals("Legal", state.legalText)
        // The age is carried as the plain number 16.
        assertEquals(16, state.ageText)
        assertEquals(true, state.closeIcon)
        // Action 1, the external link, is left out; the internal link and the cancel button stay
        // in their sort order.
        assertEquals(listOf(2, 3), state.actions.map { it.actionId })
        // Titles are cut to different lengths: the link's 31 characters down to 25, the cancel
        // button's 17 down to 15.
        assertEquals(listOf("A title longer than twent", "Close this bann"), state.actions.map { it.title })
    }
}
