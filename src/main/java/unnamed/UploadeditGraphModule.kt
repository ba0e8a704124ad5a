package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorViewModel

/** The upload form's text editor: its view model over the screen's parameters (initial text, max length, request id). */
val uploadeditGraphModule = module {
    viewModel { (initialText: String, maxLength: Int, requestId: String) ->
        val rootRouter = get<NewRootActivityRouter>()
        TextEditorViewModel().apply {
            this.initialText = initialText
            maxTextLength = maxLength
            resultRequestId = requestId
            backRouter = object : BackRouter { override fun back() = rootRouter.back() }
            screenResultDispatcher = get()
            screenState = MutableStateFlow(TextEditorViewModel.State(false, getEnteredSymbolText(initialText), initialText))
        }
    }
}
