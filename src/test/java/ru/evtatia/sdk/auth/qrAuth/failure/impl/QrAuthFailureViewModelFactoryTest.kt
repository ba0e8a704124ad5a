package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.AccountStore

/** The QR sign-in failure screen's store as QrAuthNavHost gets it (its ViewModelProvider call, key "QrAuthFailure"). */
@RunWith(RobolectricTestRunner::class)
class QrAuthFailureViewModelFactoryTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun closeAndRetryScanAnswerWithTheirEffects(): Unit = runBlocking {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val store = ViewModelProvider(screen.get().viewModelStore, QrAuthFailureViewModelFactory())
            .get("QrAuthFailure", AccountStore::class.java)
            as AccountStore<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>
        ShadowLooper.idleMainLooper()
        assertEquals(QrAuthFailureContract.State.Content, store.states.value)

        store.handleAction(QrAuthFailureContract.Action.RetryScan)
        ShadowLooper.idleMainLooper()
        assertEquals(QrAuthFailureContract.Effect.ShowScanScreen, withTimeoutOrNull(1000) { store.effects.first() })

        store.handleAction(QrAuthFailureContract.Action.Close)
        ShadowLooper.idleMainLooper()
        assertEquals(QrAuthFailureContract.Effect.CloseScreen, withTimeoutOrNull(1000) { store.effects.first() })
        assertEquals(QrAuthFailureContract.State.Content, store.states.value)
        screen.pause().stop().destroy()
    }
}
