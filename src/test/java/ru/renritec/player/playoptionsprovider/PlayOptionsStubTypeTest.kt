/*
 * Checks how PlayOptions.Stub derives its type. A common_subscription stub is
 * PaidSubscriptionContent only when the first product code is non-empty; an empty first code gives
 * NoSubscription, even if a later code is present. A language description containing {{tillstart}}
 * makes the type TimerByTillStart, and getCleansedTimerBlockTitle returns that description with
 * the placeholder removed.
 */
package ru.renritec.player.playoptionsprovider

import org.junit.Assert.assertEquals
import org.junit.Test

class PlayOptionsStubTypeTest {

    @Test
    fun subscriptionStubIsPaidOnlyWithAFirstProductCode() {
        val paid = PlayOptions.Stub(detailType = "common_subscription", productCodes = listOf("premium"))
        // Same codes as paid, but with an empty one first: only the first code counts.
        val unpaid = PlayOptions.Stub(detailType = "common_subscription", productCodes = listOf("", "premium"))

        assertEquals(StreamBlockReason.PaidSubscriptionContent, paid.type)
        assertEquals(StreamBlockReason.NoSubscription, unpaid.type)
    }

    @Test
    fun timerStubCleansPlaceholdersFromTheDescription() {
        val stub = PlayOptions.Stub(
            languages = listOf(PlayOptions.Stub.OptionsLanguage(title = "T", description = "Starts in {{tillstart}}")),
        )

        assertEquals(StreamBlockReason.TimerByTillStart, stub.type)
        // The text comes from the description, not the language title "T"; only the placeholder is
        // removed, so the trailing space stays.
        assertEquals("Starts in ", stub.getCleansedTimerBlockTitle())
    }
}
