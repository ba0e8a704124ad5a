package ru.renritec.videouploader.videoinfoeditor.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorScreenResult
import ru.renritec.videouploader.videoinfoeditor.api.textEditorModule

/**
 * The uploader's text editor view model from the start's graph: it counts the typed text, enables Done only for a
 * change, and hands the trimmed text with the request id to the screens through the start's result dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.videouploader.videoinfoeditor.ui.viewmodel"])
class TextEditorViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun editedTextGoesBackTrimmedThroughTheResultDispatcher() {
        val koin = GlobalContext.get()
        // The editor's API (TextEditorKoinApi, which loads this module) is a left-out file.
        koin.loadModules(listOf(textEditorModule()))
        val results = mutableListOf<ScreenResultDispatcher.Result>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            koin.get<ScreenResultDispatcher>().getResults().collect { results += it }
        }
        val viewModel = koin.get<TextEditorViewModel>()
        viewModel.setInitialText("Forest walk")

        viewModel.onTextInputChanged("Forest walk")
        assertEquals(false, viewModel.isDoneButtonEnabled.value)
        viewModel.onTextInputChanged("Forest walk at dawn ")
        assertEquals(true, viewModel.isDoneButtonEnabled.value)
        assertEquals(20, viewModel.enteredSymbolsCountLivaData.value)

        viewModel.onTextEditFinished("Forest walk at dawn ", "title")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(TextEditorScreenResult(true, "Forest walk at dawn", "title")), results)
        collector.cancel()
    }
}
