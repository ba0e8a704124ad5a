/*
 * Builds the Koin module that provides TextEditorViewModel and resolves its ScreenResultDispatcher
 * from the Koin graph.
 */
package ru.renritec.videouploader.videoinfoeditor.api

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.renritec.videouploader.videoinfoeditor.ui.viewmodel.TextEditorViewModel

fun textEditorModule() = module {
    viewModel {
        TextEditorViewModel(
            screenResultDispatcher = get(),
        )
    }
}
