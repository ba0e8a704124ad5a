// The upload-info screen's routes over the phone root's command router (written from UploadVideoMainInfoViewModel's calls).
package ru.renritec.main.navigation.routers

import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.videouploader.categoryselector.ui.fragment.UploadVideoCategoryFragment
import ru.renritec.videouploader.core.ui.model.CategoryItemUi
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorFragment

/** Done and back both leave the screen; the editor and the category list open over it (also for the stream creating screen). */
class UploadVideoRouterImpl(private val rootRouter: NewRootActivityRouter) : UploadVideoNextRouter, UploadVideoBackRouter, UploadVideoCategoryRouter {

    override fun toNextScreen() = rootRouter.back()

    override fun back() = rootRouter.back()

    override fun toTextEditor(args: TextEditorArgs) = rootRouter.pushFragment { TextEditorFragment.getInstance(args) }

    override fun toCategorySelector(selected: CategoryItemUi?) = rootRouter.pushFragment {
        UploadVideoCategoryFragment.getInstance(CategorySelectorArgs(selected?.let { ItemCategory(it.id, it.name) }, UPLOAD_VIDEO_CATEGORY_REQUEST))
    }

    override fun toUploadVideoCategoryScreen(args: CategorySelectorArgs) = rootRouter.pushFragment { UploadVideoCategoryFragment.getInstance(args) }

    override fun toTextEditorScreen(args: TextEditorArgs) = toTextEditor(args)
}
