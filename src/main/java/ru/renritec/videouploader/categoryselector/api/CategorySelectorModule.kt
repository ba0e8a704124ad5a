/*
 * Declares a Koin module with one view-model definition. It combines the captured repository with
 * the arguments and the result dispatcher that Koin resolves when the view model is created.
 */
package ru.renritec.videouploader.categoryselector.api

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel
import ru.renritec.videouploader.core.data.UploadVideoCategoriesRepository

/**
 * Koin-модуль для модуля категорий загружаемого видео
 *
 * @param uploadVideoCategoriesRepository - интерфейс репозитория для загрузки списка категорий
 */
fun categorySelectorModule(
    uploadVideoCategoriesRepository: UploadVideoCategoriesRepository
) = module {

    // CategorySelectorArgs and ScreenResultDispatcher must be registered in Koin when this view
    // model is requested, or resolution fails.
    viewModel {
        UploadVideoCategoryViewModel(
            get<CategorySelectorArgs>(),
            uploadVideoCategoriesRepository,
            get<ScreenResultDispatcher>()
        )
    }

}
