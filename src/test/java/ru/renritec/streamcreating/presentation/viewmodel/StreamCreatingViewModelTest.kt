/*
 * Builds StreamCreatingViewModel with a recording create-stream use case and a recording router.
 * It then sends its intents in order: category redirect, chat toggle, save. The main looper is
 * idled after the save, before the recorded request and the resulting view state are checked.
 */
package ru.renritec.streamcreating.presentation.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreateId
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel
import ru.renritec.main.feature.videostreaming.core.domain.usecase.CreateStreamUseCase
import ru.renritec.main.navigation.routers.UploadVideoCategoryRouter
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs

/** The create button's intent creates the stream with the chat switch the screen set; the category button opens the stream category picker. */
@RunWith(RobolectricTestRunner::class)
class StreamCreatingViewModelTest {

    /**
     * Holds every request passed to the use case, and the test expects exactly one.
     */
    private val requests = mutableListOf<StreamCreatingModel>()
    private val createStream = object : CreateStreamUseCase() {
        // Records the request and returns a fixed stream id, which the view state is expected to
        // carry afterwards.
        override suspend fun doWork(request: StreamCreatingModel): StreamCreateId {
            requests += request
            return StreamCreateId("stream-1")
        }
    }
    private val opened = mutableListOf<CategorySelectorArgs>()
    private val router = object : UploadVideoCategoryRouter {
        override fun toUploadVideoCategoryScreen(args: CategorySelectorArgs) { opened += args }
        override fun toTextEditorScreen(args: TextEditorArgs) = Unit
    }

    @Test
    fun saveCreatesTheStreamAndCategoryOpensThePicker() {
        val viewModel = StreamCreatingViewModel(router, createStream)

        viewModel.handleIntent(StreamCreatingViewModel.SelectCategoryRedirectEvent())
        // The category screen is opened once, with the stream category selector flag set.
        assertTrue(opened.single().isStreamCategorySelector)

        // One toggle from the initial state gives hideChat true in the request.
        viewModel.handleIntent(StreamCreatingViewModel.ToggleChatIntegration())
        viewModel.handleIntent(StreamCreatingViewModel.SaveSettingsEvent())
        // Runs the work the save posted on the main looper, including the use case call.
        ShadowLooper.idleMainLooper()

        val request = requests.single()
        assertTrue(request.hideChat!!)
        // No category was chosen, so the request carries 0.
        assertEquals(0, request.category)
        val state = viewModel.mutableViewState.value
        assertEquals("stream-1", state.createdStreamId)
        // Submission has finished: the id is stored and the submitting flag is cleared.
        assertFalse(state.isSubmitting)
    }
}
