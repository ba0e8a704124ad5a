/*
 * Gets the confirmation-help store from an activity's ViewModelStore through its factory, under
 * the key "ConfirmationHelp". It then sends ShowSupport twice, each time expecting a ShowSupport
 * effect within a second while the state stays Content. After the activity is destroyed, the test
 * still holds the store, but a further action yields no effect within 200 ms.
 */
package ru.evtatia.sdk.march

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory

/** The auth SDK's MVI runtime as the confirmation-help screen gets it (ConfirmationHelpContent's ViewModelProvider call). */
@RunWith(RobolectricTestRunner::class)
class RuntimeViewModelTest {

    /**
     * The cast is unchecked because ViewModelProvider returns the raw AccountStore class.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun eachActionRunsTheLogicAndItsEffectArrivesUntilTheScreenIsGone() = runBlocking {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val store = ViewModelProvider(screen.get().viewModelStore, ConfirmationHelpViewModelFactory())
            .get("ConfirmationHelp", AccountStore::class.java)
            as AccountStore<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
        // Runs work posted to the main looper before the first state is read.
        ShadowLooper.idleMainLooper()
        assertEquals(ConfirmationHelp.State.Content, store.states.value)

        // Two rounds show that each action brings its own effect, not only the first.
        repeat(2) {
            store.handleAction(ConfirmationHelp.Action.ShowSupport)
            ShadowLooper.idleMainLooper()
            // withTimeoutOrNull turns a missing effect into null, so the assertion fails instead
            // of the test hanging.
            assertEquals(ConfirmationHelp.Effect.ShowSupport, withTimeoutOrNull(1000) { store.effects.first() })
        }
        assertEquals(ConfirmationHelp.State.Content, store.states.value)

        screen.pause().stop().destroy() // the store is cleared with the screen: its feature stops
        store.handleAction(ConfirmationHelp.Action.ShowSupport)
        ShadowLooper.idleMainLooper()
        // Null here means no effect arrived after the store was cleared.
        assertNull(withTimeoutOrNull(200) { store.effects.first() })
    }
}
