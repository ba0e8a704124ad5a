package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.multiplatform.shared.video.uploadvideo.category.data.UploadVideoCategoryListRepositoryImpl
import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.UploadVideoCategoryListRepository
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.videouploader.categoryselector.ui.model.UploadVideoCategoryViewState
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorViewModel

/** The upload form's text editor and category selector: their view models over their screens' parameters. */
val uploadeditGraphModule = module {
    // The category list of the selector, from the host.
    single<UploadVideoCategoryListRepository> { UploadVideoCategoryListRepositoryImpl(get()) }
    // The selector's view model over its args; it loads the categories as it is made.
    viewModel { (args: CategorySelectorArgs) ->
        val rootRouter = get<NewRootActivityRouter>()
        UploadVideoCategoryViewModel().apply {
            this.args = args
            repository = get()
            viewStateFlow = MutableStateFlow(UploadVideoCategoryViewState.Loading)
            backRouter = object : BackRouter { override fun back() = rootRouter.back() }
            screenResultDispatcher = get()
            loadAndShowCategories()
        }
    }
    // The text editor's view model over the initial text, max length and request id.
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
