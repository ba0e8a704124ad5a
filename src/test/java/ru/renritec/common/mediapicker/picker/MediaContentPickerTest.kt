/*
 * Starts Koin with an unconfined scope and the app's result dispatcher module, collects the
 * dispatcher's results, then asks the host activity's picker for an image. The picker's launch is
 * read from the Robolectric shadow and answered with an OK result holding a content URI, which
 * must arrive as exactly one media result.
 */
package ru.renritec.common.mediapicker.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.application.koin.screenresultdispatcher.getScreenResultDispatcherModule
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

/** An activity that hosts the picker as the root activity does: a property delegated at construction. */
class MediaPickerHostActivity : FragmentActivity() {
    /**
     * The delegate is created with the activity at construction, before the activity's own create
     * step runs.
     */
    val picker: MediaContentPicker by MediaContentPickerDelegate(this)
}

/** The activity's media picker opens the system picker and hands the picked item to the screens through the result dispatcher. */
@RunWith(RobolectricTestRunner::class)
class MediaContentPickerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedImageReachesTheResultDispatcher() {
        startKoin {
            modules(
                module { single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) } },
                getScreenResultDispatcherModule(),
            )
        }
        val results = mutableListOf<ScreenResultDispatcher.Result>()
        // Unconfined dispatching runs the collector up to its first suspension at once, so it is
        // listening before the picker sends a result.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            GlobalContext.get().get<ScreenResultDispatcher>().getResults().collect { results += it }
        }
        val activity = Robolectric.buildActivity(MediaPickerHostActivity::class.java).create().start().resume().get()

        activity.picker(MediaType.IMAGE)

        // Reads the intent the picker started for a result without removing it from the shadow's
        // queue.
        val request = shadowOf(activity).peekNextStartedActivityForResult()
        val picked = Uri.parse("content://media/picked/1")
        // Answers that same intent, so the result is routed back to the picker's launcher.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))

        assertEquals(listOf(MediaContentResult(picked)), results)
        // Ends the collection so it does not outlive the test.
        collector.cancel()
    }
}
