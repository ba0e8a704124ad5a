/*
 * Drives the category picker: loadAndShowCategories fetches categories from the repository and
 * writes either a sorted row list or an error into viewStateFlow, which is supplied from outside
 * rather than created here. The owner must set every lateinit field before any method runs. A tap
 * on any row dispatches a CategorySelectorResult carrying the request id from args, then closes
 * the screen through backRouter.
 */
package ru.renritec.videouploader.categoryselector.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.navigation.args.CategoryItemArgs
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.main.navigation.results.CategorySelectorResult
import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.CategoryModel
import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.UploadVideoCategoryListRepository
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.videouploader.categoryselector.R
import ru.renritec.videouploader.categoryselector.ui.model.UploadVideoCategoryViewState
import ru.renritec.videouploader.core.R as CoreR

class UploadVideoCategoryViewModel : ViewModel() {

    lateinit var args: CategorySelectorArgs

    lateinit var repository: UploadVideoCategoryListRepository

    /**
     * This class never creates the flow; it only replaces the flow's value with update.
     */
    lateinit var viewStateFlow: MutableStateFlow<UploadVideoCategoryViewState>

    lateinit var backRouter: BackRouter

    lateinit var screenResultDispatcher: ScreenResultDispatcher

    fun navigateBack() {
        backRouter.back()
    }

    /**
     * Rows are sorted by name using case-sensitive String ordering. With Music selected and Auto
     * not, Auto becomes a plain clickable row first and Music a checked row second.
     */
    fun handleSuccess(categoryModelList: List<CategoryModel>) {
        viewStateFlow.update {
            UploadVideoCategoryViewState.Success(
                categoryModelList
                    .sortedBy { it.name }
                    .map { categoryModel ->

                        val isCurrentCategorySelected = isCategoryCurrentSelected(categoryModel)

                        // The checked row keeps its tap handler, so tapping the current category
                        // again still reports it and closes the screen.
                        if (isCurrentCategorySelected) {
                            SettingsOptionsItem.CheckableItem(
                                primaryText = categoryModel.name,
                                showDivider = true,
                                isChecked = true,
                                onCheckClicked = { onCategoryClicked(categoryModel) }
                            )
                        } else {
                            SettingsOptionsItem.ClickableItem(
                                components = persistentListOf(
                                    SettingsOptionsComponent.Text(text = categoryModel.name)
                                ),
                                drawDividerWithOffset = true,
                                onClick = { onCategoryClicked(categoryModel) }
                            )
                        }
                    }.toImmutableList()
            )
        }
    }

    fun onCategoryClicked(newCategory: CategoryModel) {
        screenResultDispatcher.dispatchResult(
            result = CategorySelectorResult(
                success = true,
                selectedCategory = CategoryItemArgs(
                    id = newCategory.id,
                    name = newCategory.name
                ),
                resultRequestId = args.resultRequestId
            )
        )
        // The result is dispatched before leaving, so it is handed off while this screen and its
        // args are still in place.
        navigateBack()
    }

    // A category counts as selected only when both its id and name match the current selection
    fun isCategoryCurrentSelected(category: CategoryModel): Boolean {
        // When args.selectedCategory is null, both right-hand sides are null, so a match then
        // requires the category's id and name to be null as well.
        return category.id == args.selectedCategory?.id &&
                category.name == args.selectedCategory?.name
    }

    internal fun handleError(error: Throwable) {
        viewStateFlow.update {
            // The Throwable is not inspected; only the stream flag decides which pair of string
            // resources the error state shows.
            val (titleStringRes, descriptionStringRes) =
                if (args.isStreamCategorySelector) {
                    R.string.stream_something_wrong_title to R.string.stream_something_wrong_description
                } else {
                    CoreR.string.something_wrong to CoreR.string.something_wrong_description
                }
            UploadVideoCategoryViewState.Error(
                errorTitle = titleStringRes,
                errorDescription = descriptionStringRes,
            )
        }
    }

    internal fun loadAndShowCategories() {
        // The fetch runs in viewModelScope and is cancelled when the view model is cleared. It
        // never sets Loading itself, and if it is called twice, whichever fetch finishes last
        // decides the state.
        viewModelScope.launch {
            repository
                .getCategories()
                .onSuccess(::handleSuccess)
                .onFailure(::handleError)
        }
    }
}
