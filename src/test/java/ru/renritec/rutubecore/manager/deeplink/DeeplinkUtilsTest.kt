package ru.renritec.rutubecore.manager.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.manager.deeplink.DeeplinkDestination as AppDeeplinkDestination

@RunWith(RobolectricTestRunner::class)
class DeeplinkUtilsTest {

    @Test
    fun resolvesLinksAgainstTheAppDestinations() {
        val destinations = AppDeeplinkDestination.entries

        // A path matches the destination whose path it contains.
        assertEquals(
            AppDeeplinkDestination.MY_SUBSCRIPTIONS,
            resolveDestination(destinations, "https://renritec.ru/my/subscriptions/")
        )
        // Without a path the popup parameter picks the premium screen, else the main screen.
        assertEquals(
            DeeplinkDestination.PREMIUM_PURCHASE,
            resolveDestination(destinations, "https://renritec.ru/?popup=premium_purchase")
        )
        assertEquals(DeeplinkDestination.MAIN, resolveDestination(destinations, "https://renritec.ru"))
        // A path no destination matches.
        assertEquals(DeeplinkDestination.OTHER, resolveDestination(destinations, "https://renritec.ru/unknown/page"))
    }
}
