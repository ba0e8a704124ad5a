/*
 * Declares navigation to the category selector and text editor screens, each taking that screen's
 * argument object.
 */
package ru.renritec.main.navigation.routers

import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs

interface UploadVideoCategoryRouter {
    fun toUploadVideoCategoryScreen(args: CategorySelectorArgs)
    fun toTextEditorScreen(args: TextEditorArgs)
}
